/*
 * Stores Graph objects in one SQLite table through SQLiteOpenHelper. A write flattens a Graph into
 * a row: name and type as text, the variable names, series names, data grid and settings as Gson
 * JSON built by Calculator, and the series count and status as integers. A read rebuilds the Graph
 * by column position, so the column order set in onCreate must stay in step with the indexes used
 * in getGraph and getAllGraphs.
 */
package com.evtetro.chartmaker_graphmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(Context context) {
	
		// SQLiteOpenHelper compares Util.DATABASE_VERSION with the stored version and calls
		// onUpgrade when the constant is higher.
		super(context, Util.DATABASE_NAME, null, Util.DATABASE_VERSION);
		
	}
	
	
	 @Override
	public void onCreate(SQLiteDatabase db) {
		
		// This column order fixes the indexes 0 to 8 that the readers use. The id column is
		// INTEGER PRIMARY KEY, so SQLite assigns it on insert.
		String CreateMainTableQuery = "CREATE TABLE " + Util.MAIN_TABLE + "(" 
				+ Util.GRAPH_ID + " INTEGER PRIMARY KEY," 
				+ Util.GRAPH_NAME + " TEXT," 
				+ Util.GRAPH_TYPE + " TEXT," 
				+ Util.GRAPH_VARIABLES + " TEXT," 
				+ Util.GRAPH_SERIES_NAMES + " TEXT," 
				+ Util.GRAPH_DATA + " TEXT," 
				+ Util.GRAPH_SETTINGS + " TEXT,"
				+ Util.GRAPH_SERIES + " INTEGER,"
				+ Util.GRAPH_STATUS + " INTEGER"
				+ ")";

		db.execSQL(CreateMainTableQuery);

		
	}

	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Dropping and recreating the table discards every saved graph whenever the version
		// changes.
		db.execSQL("DROP TABLE " + Util.MAIN_TABLE);
		onCreate(db);

	}
	

	public void addGraph(Graph graph) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The Graph's id is not written, so each call adds a new row with a database-assigned id,
		// even for a graph that was saved before.
		values.put(Util.GRAPH_NAME, graph.getName());
		values.put(Util.GRAPH_TYPE, graph.getGraphType());
		values.put(Util.GRAPH_VARIABLES, Calculator.convertStringListToString(graph.getVariableNames()));
		values.put(Util.GRAPH_SERIES_NAMES, Calculator.convertStringListToString(graph.getSeriesNames()));
		values.put(Util.GRAPH_DATA, Calculator.convertDataListToStringBD(graph.getDataList()));
		values.put(Util.GRAPH_SETTINGS, Calculator.convertSettingsToString(graph.getSetting()));
		values.put(Util.GRAPH_SERIES,graph.getSeriesCount());
		values.put(Util.GRAPH_STATUS, graph.getStatus());

		// Inserting Row
		db.insert(Util.MAIN_TABLE, null, values);
		db.close(); // Closing database connection
	  
	}
	
	
	
	public Graph getGraph(int id) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(Util.MAIN_TABLE, new String[] { 
				Util.GRAPH_ID, 
				Util.GRAPH_NAME,
				Util.GRAPH_TYPE, 
				Util.GRAPH_VARIABLES,
				Util.GRAPH_SERIES_NAMES,
				Util.GRAPH_DATA, 
				Util.GRAPH_SETTINGS,
				Util.GRAPH_SERIES,
				Util.GRAPH_STATUS }, 
				Util.GRAPH_ID + "=?",	new String[] { String.valueOf(id) }, null, null, null);

		// If no row matches, moveToFirst returns false and the getInt below throws instead of
		// returning an empty Graph.
		if (cursor != null)
			cursor.moveToFirst();

		Graph graph = new Graph();
		graph.setId(cursor.getInt(0));		
		graph.setName(cursor.getString(1));
		graph.setGraphType(cursor.getString(2));
		// Each JSON column is parsed by the Calculator reader that matches the writer used in
		// addGraph and updateGraph.
		graph.setVariableNames(Calculator.convertJsonStringToStringList(cursor.getString(3)));
		graph.setSeriesNames(Calculator.convertJsonStringToStringList(cursor.getString(4)));
		graph.setDataList(Calculator.convertJsonStringToDataListBD(cursor.getString(5)));
		graph.setSetting(Calculator.convertJsonStringToSetting(cursor.getString(6)));
		graph.setSeriesCount(cursor.getInt(7));
		graph.setStatus(cursor.getInt(8));
		cursor.close();
		
		return graph;
	}
	
	
	
	
	public List<Graph> getAllGraphs() {

		List<Graph> graphslist = new ArrayList<>();

		// SELECT * returns columns in table order, which is why the fixed indexes below match
		// onCreate.
		String selectQuery = "SELECT * FROM " + Util.MAIN_TABLE;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// An empty table skips the loop and returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				Graph graph = new Graph();
				
				
				graph.setId(cursor.getInt(0));
				graph.setName(cursor.getString(1));
				graph.setGraphType(cursor.getString(2));
				graph.setVariableNames(Calculator.convertJsonStringToStringList(cursor.getString(3)));
				graph.setSeriesNames(Calculator.convertJsonStringToStringList(cursor.getString(4)));
				graph.setDataList(Calculator.convertJsonStringToDataListBD(cursor.getString(5)));
				graph.setSetting(Calculator.convertJsonStringToSetting(cursor.getString(6)));
				graph.setSeriesCount(cursor.getInt(7));
				graph.setStatus(cursor.getInt(8));
				
			
			// Adding graph to list

				graphslist.add(graph);

			} while (cursor.moveToNext());

		}
		cursor.close();

		return graphslist;
	}
	
	

	
	
	public int updateGraph(Graph graph) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		
				
		values.put(Util.GRAPH_NAME, graph.getName());
		values.put(Util.GRAPH_TYPE, graph.getGraphType());
		values.put(Util.GRAPH_VARIABLES, Calculator.convertStringListToString(graph.getVariableNames()));
		values.put(Util.GRAPH_SERIES_NAMES, Calculator.convertStringListToString(graph.getSeriesNames()));
		values.put(Util.GRAPH_DATA, Calculator.convertDataListToStringBD(graph.getDataList()));
		values.put(Util.GRAPH_SETTINGS, Calculator.convertSettingsToString(graph.getSetting()));
		values.put(Util.GRAPH_SERIES,graph.getSeriesCount());
		values.put(Util.GRAPH_STATUS, graph.getStatus());
		

		// updating row
		
		int status = db.update(Util.MAIN_TABLE, values, Util.GRAPH_ID + "=?",
				new String[] { String.valueOf(graph.getId()) });
		return status;
	}
	
	
	
	
	public void deleteGraph(Graph graph) {

		SQLiteDatabase db = this.getWritableDatabase();

		// Rows are matched by id alone, so the graph's other fields play no part in the delete.
		db.delete(Util.MAIN_TABLE, Util.GRAPH_ID + "=?",
				new String[] { String.valueOf(graph.getId()) });
		db.close();
	
	}
	
	
		private int getLastRecordID(SQLiteDatabase db,String TABLE_NAME) {
		 
			String selectQuery = "SELECT * FROM " + TABLE_NAME;

			Cursor cursor = db.rawQuery(selectQuery, null);

			// Moves to the last row in scan order. On an empty table moveToLast returns false and
			// the getInt calls throw.
			cursor.moveToLast();
			
			System.out.println(cursor.getInt(0));
			
			return cursor.getInt(0);

		}


	
}
