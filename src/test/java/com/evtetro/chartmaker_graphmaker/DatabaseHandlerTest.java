/*
 * Round-trips a Graph through DatabaseHandler: two inserts, a full read, an update of one row and
 * a delete. Most steps open a fresh handler, so only what reached the database can pass.
 */
package com.evtetro.chartmaker_graphmaker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

  @Test
  public void storesReadsUpdatesAndDeletesChartsThatOutliveTheHandler() {
    Context app = RuntimeEnvironment.getApplication();
    Graph graph = new Graph();
    graph.setName("Rain");
    graph.setGraphType(Util.LINE_GRAPH);
    graph.setVariableNames(Arrays.asList("May", "June"));
    graph.setSeriesNames(Arrays.asList("North", "South"));
    graph.setDataList(Arrays.asList(Arrays.asList(new BigDecimal("1.50"), new BigDecimal("-2")),
        Arrays.asList(new BigDecimal("0"), new BigDecimal("1E+3"))));
    Settings settings = new Settings();
    settings.setChartTitle("Rain");
    settings.setSeriesColors(Calculator.getColors(2));
    settings.setShowGrid(true);
    graph.setSetting(settings);
    graph.setSeriesCount(2);
    graph.setStatus(1);
    // The same Graph object goes in twice; the later asserts show the rows get ids 1 and 2.
    new DatabaseHandler(app).addGraph(graph);
    new DatabaseHandler(app).addGraph(graph);

    DatabaseHandler reopened = new DatabaseHandler(app);
    List<Graph> all = reopened.getAllGraphs();
    assertEquals(2, all.size());
    // getAllGraphs lists the rows by ascending id here, so the second entry is the row with id 2.
    Graph stored = reopened.getGraph(all.get(1).getId());
    assertEquals(2, stored.getId());
    // Comparing the whole JSON checks every field at once, settings and BigDecimal scales
    // included. withId sets id 2 on the original object.
    assertEquals(Calculator.convertGraphToString(withId(graph, 2)), Calculator.convertGraphToString(stored));

    stored.setName("Snow");
    stored.getDataList().get(0).set(0, new BigDecimal("7"));
    stored.getSetting().setyLabel("mm");
    // updateGraph returns the number of rows changed: 1 here, and 0 at the end once the row is
    // gone.
    assertEquals(1, reopened.updateGraph(stored));
    reopened.close();
    Graph updated = new DatabaseHandler(app).getGraph(2);
    assertEquals("Snow", updated.getName());
    assertEquals(new BigDecimal("7"), updated.getDataList().get(0).get(0));
    assertEquals("mm", updated.getSetting().getyLabel());
    // Row 1 keeps its old name, because the update touched only the row whose id it carried.
    assertEquals("Rain", new DatabaseHandler(app).getGraph(1).getName());

    new DatabaseHandler(app).deleteGraph(updated);
    all = new DatabaseHandler(app).getAllGraphs();
    assertEquals(1, all.size());
    assertEquals(1, all.get(0).getId());
    assertEquals(0, new DatabaseHandler(app).updateGraph(updated));
  }

  private static Graph withId(Graph graph, int id) {
    graph.setId(id);
    return graph;
  }
}
