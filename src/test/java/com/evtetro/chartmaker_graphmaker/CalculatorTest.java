/*
 * Checks Calculator's static helpers under Robolectric, which supplies the EditText views. It
 * covers the round trip between a grid of entries and a BigDecimal table, the JSON conversions,
 * the placeholder data, and the arithmetic the chart screens use for bar widths, headroom, shares,
 * maxima, sums and colours.
 */
package com.evtetro.chartmaker_graphmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

  /**
   * Parses each string as given, so its scale survives: row("2.50") differs from row("2.5") under
   * the BigDecimal equals that assertEquals uses.
   */
  private static List<BigDecimal> row(String... values) {
    List<BigDecimal> row = new ArrayList<>();
    for (String value : values) {
      row.add(new BigDecimal(value));
    }
    return row;
  }

  @Test
  public void gridEntriesAndJsonCarryTheValuesBothWays() {
    List<List<BigDecimal>> data = Arrays.asList(row("0.00", "1E+3"), row("2.50", "-1"));
    List<List<EditText>> entries = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      entries.add(Arrays.asList(new EditText(RuntimeEnvironment.getApplication()),
          new EditText(RuntimeEnvironment.getApplication())));
    }
    Calculator.setEditTextValues2D(entries, data);
    // A zero value is shown as an empty entry, while 1E+3 keeps its exponent form.
    assertEquals("", entries.get(0).get(0).getText().toString());
    assertEquals("1E+3", entries.get(0).get(1).getText().toString());
    entries.get(1).get(1).setText("abc");
    // Reading back turns the empty entry into 0 and the unparsable "abc" into 0, both with scale
    // 0, while 2.50 keeps its two decimals.
    assertEquals(Arrays.asList(row("0", "1E+3"), row("2.50", "0")), Calculator.getDataFromEntriesBD(entries));

    String json = Calculator.convertDataListToStringBD(data);
    assertEquals(data, Calculator.convertJsonStringToDataListBD(json));
    assertEquals(Arrays.asList("a", "b"),
        Calculator.convertJsonStringToStringList(Calculator.convertStringListToString(Arrays.asList("a", "b"))));
    // Malformed JSON gives null rather than an exception.
    assertNull(Calculator.convertJsonStringToGraph("not json"));

    List<List<BigDecimal>> dummy = Calculator.getDummyData(3, 2);
    for (List<BigDecimal> values : dummy) {
      for (BigDecimal value : values) {
        assertTrue(value.intValue() >= 1 && value.intValue() <= 10);
      }
    }
  }

  @Test
  public void chartArithmeticGivesWidthsSharesMaximaAndColours() {
    Graph graph = new Graph();
    graph.setSeriesCount(2);
    // With two series, 0.05 between bars and 0.15 per group, each bar is (1 − 0.15) / 2 − 0.05 =
    // 0.375 wide. The next line checks that one group then spans exactly one x unit.
    float width = Calculator.getBarWidth(graph, new BigDecimal("0.05"), new BigDecimal("0.15"));
    assertEquals(0.375f, width, 1e-6);
    assertEquals(1f, (width + 0.05f) * 2 + 0.15f, 1e-6);

    assertEquals(130, Calculator.addPercentageToNumber(new BigDecimal("100"), 30).doubleValue(), 1e-4);
    // Each value becomes its share of the table's total: 1 and 3 sum to 4, giving 0.25 and 0.75.
    assertEquals(Arrays.asList(Arrays.asList(0.25f, 0.75f)), Calculator.getSizeFactors(Arrays.asList(row("1", "3"))));
    // Of the equal maxima 9 and 9.0, the result must be the one with scale 0, since equals
    // compares scale.
    assertEquals(new BigDecimal("9"), Calculator.findMaxValueBD(Arrays.asList(row("-4", "2"), row("9", "9.0"))));
    assertEquals(new BigDecimal("12"), Calculator.findSum(Arrays.asList(row("-4", "2"), row("5", "9"))));

    List<Integer> colours = Calculator.getColors(9);
    // The ninth colour wraps back to the palette's first entry, while the eighth is still the
    // eighth.
    assertEquals(Util.colors[0], (int) colours.get(8));
    assertEquals(Util.colors[7], (int) colours.get(7));
  }
}
