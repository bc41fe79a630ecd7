package com.evtetro.chartmaker_graphmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one table, graphs_main. List, data and settings columns hold Gson JSON written and parsed
 * by Calculator.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(Context context) {
	
		// Raising this version runs onUpgrade, which drops every saved graph.
		super(context, "graph_maker_database", null, 1);
		
	}
	
	
	 @Override
	public void onCreate(SQLiteDatabase db) {
		
		String CreateMainTableQuery = "CREATE TABLE " + "graphs_main" + "(" 
				+ "id" + " INTEGER PRIMARY KEY," 
				+ "name" + " TEXT," 
				+ "graph_type" + " TEXT," 
				+ "variables" + " TEXT," 
				+ "series_names" + " TEXT," 
				+ "data" + " TEXT," 
				+ "graph_settings" + " TEXT,"
				+ "series" + " INTEGER,"
				+ "isGraphNew" + " INTEGER"
				+ ")";

		db.execSQL(CreateMainTableQuery);

		
	}

	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The table is recreated empty, so all stored graphs are lost on upgrade.
		db.execSQL("DROP TABLE " + "graphs_main");
		onCreate(db);

	}
	

	public void addGraph(Graph graph) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// id is not supplied, so SQLite assigns the INTEGER PRIMARY KEY itself, and graph.getId()
		// plays no part in the insert.
		values.put("name", graph.getName());
		values.put("graph_type", graph.getGraphType());
		values.put("variables", Calculator.convertStringListToString(graph.getVariableNames()));
		values.put("series_names", Calculator.convertStringListToString(graph.getSeriesNames()));
		values.put("data", Calculator.convertDataListToStringBD(graph.getDataList()));
		values.put("graph_settings", Calculator.convertSettingsToString(graph.getSetting()));
		values.put("series",graph.getSeriesCount());
		values.put("isGraphNew", graph.getStatus());

		// Inserting Row
		db.insert("graphs_main", null, values);
		db.close(); // Closing database connection
	  
	}
	
	
	
	public Graph getGraph(int id) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("graphs_main", new String[] { 
				"id", 
				"name",
				"graph_type", 
				"variables",
				"series_names",
				"data", 
				"graph_settings",
				"series",
				"isGraphNew" }, 
				"id=?",	new String[] { String.valueOf(id) }, null, null, null);

		// For an unknown id, the cursor stays before the first row and the reads below throw.
		if (cursor != null)
			cursor.moveToFirst();

		Graph graph = new Graph();
		// Column indexes 0 to 8 follow the projection order above and must change with it.
		graph.setId(cursor.getInt(0));		
		graph.setName(cursor.getString(1));
		graph.setGraphType(cursor.getString(2));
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

		String selectQuery = "SELECT * FROM graphs_main";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// SELECT * returns columns in CREATE TABLE order, which the indexes below rely on. An
		// empty table yields an empty list.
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
		
				
		values.put("name", graph.getName());
		values.put("graph_type", graph.getGraphType());
		values.put("variables", Calculator.convertStringListToString(graph.getVariableNames()));
		values.put("series_names", Calculator.convertStringListToString(graph.getSeriesNames()));
		values.put("data", Calculator.convertDataListToStringBD(graph.getDataList()));
		values.put("graph_settings", Calculator.convertSettingsToString(graph.getSetting()));
		values.put("series",graph.getSeriesCount());
		values.put("isGraphNew", graph.getStatus());
		

		// updating row
		
		int status = db.update("graphs_main", values, "id=?",
				new String[] { String.valueOf(graph.getId()) });
		// This is the number of rows changed, so 0 means no row had this id.
		return status;
	}
	
	
	
	
	public void deleteGraph(Graph graph) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("graphs_main", "id=?",
				new String[] { String.valueOf(graph.getId()) });
		db.close();
	
	}
	
	
		private int getLastRecordID(SQLiteDatabase db,String TABLE_NAME) {
		 
			String selectQuery = "SELECT * FROM " + TABLE_NAME;

			Cursor cursor = db.rawQuery(selectQuery, null);

			cursor.moveToLast();
			
			System.out.println(cursor.getInt(0));
			
			return cursor.getInt(0);

		}


	
}
