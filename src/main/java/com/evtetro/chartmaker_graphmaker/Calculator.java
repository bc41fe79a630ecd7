/*
 * Static helpers that move chart data between forms: random dummy grids and labels, Gson JSON
 * strings for storing Graph, Settings, name lists and BigDecimal grids, on-screen EditText and
 * TextView grids, and float values for drawing. Grids are lists of rows, and several loops take
 * the column count from the first row, so callers keep rows the same length. The JSON helpers come
 * in pairs: each convert...ToString output is read back by its convertJsonString... counterpart,
 * and DatabaseHandler saves and loads a Graph that way.
 */
package com.evtetro.chartmaker_graphmaker;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Calculator {

	
	
	//generate a random value given min and max
	public static int generateRandom(int min, int max) {

		int result = 0;

		Random randomNum = new Random();
		// The nextInt bound is the size of the inclusive range, so min 1 and max 10 give
		// nextInt(10) in 0..9 plus 1, which is 1..10. A max below min makes the bound zero or
		// negative, and nextInt throws IllegalArgumentException.
		result = randomNum.nextInt((max - min) + 1) + min;
		return result;
	}
	

	
	//generate a random 2D array given rows columns
	public static List<List<BigDecimal>> generateRandomArray2D(int rows,int cols, int min,int max) {

		
		List<List<BigDecimal>> data = new ArrayList<>();
		
	
		for (int i = 0; i < rows; i++) {

			List<BigDecimal> row = new ArrayList<>();
			
			for (int j = 0; j < cols; j++) {

				// Each cell is a separate call, and each call creates its own Random, so every
				// value is drawn within min..max inclusive.
				float number = generateRandom(min,max);
				row.add(new BigDecimal(number));
		
			}
			
			data.add(row);
		}
		return data;
	}

	

	public static List<List<BigDecimal>> getDummyData(int rows, int cols) {
		// fill a 2D grid with random values from 1 to 10

		List<List<BigDecimal>> data = new ArrayList<>();

		for (int i = 0; i < rows; i++) {

			List<BigDecimal> row = new ArrayList<>();
			for (int j = 0; j < cols; j++) {

				int randomData = generateRandom(1, 10);
				String stringValue = String.valueOf(randomData);
				// Building from the decimal string gives a whole-number BigDecimal with scale 0,
				// such as 7.
				BigDecimal bigdecVal = new BigDecimal(stringValue);
				row.add(bigdecVal);
			}
			data.add(row);
		}

		return data;

	}
	
	
	public static List<String> getDummyVariables(int variables,Context context) {

		List<String> vars = new ArrayList<>();

		// The localized variable label plus a space becomes the prefix, and numbering starts at 1.
		// Three variables give the label followed by 1, 2 and 3.
		String str = context.getString(R.string.variable)+" ";

		int variableNo = 1;

		for (int i = 0; i < variables; i++) {

			vars.add(str + variableNo);
			variableNo++;
		}

		return vars;

	}

	
	
	
	
	public static List<String> getVariableNames(List<TextView> textViews){
		
		List<String> variableNames = new ArrayList<>();
		
		for(TextView textView : textViews) {
			
			// Reads the text each view shows now, in list order, so names line up with the views'
			// positions.
			variableNames.add(textView.getText().toString());
			
		}
		
		return variableNames;
		
	} 
	
	
	
	
	public static List<String> convertTextViewToString(List<TextView> textViews){
		 
		List<String> strings = new ArrayList<>();
		
		for(TextView view : textViews) {
			
			strings.add(view.getText().toString());
		}
		
		return strings;
	}

	
	
	
	public static float[] convertFloatListToArrayBD(List<BigDecimal> values){
		
		// floatValue may round values that need more precision than a float holds, and values too
		// large for a float become infinity.
		float[] floats = new float[values.size()];
		
		for(int i =0;i<values.size();i++) {
			
				floats[i] = values.get(i).floatValue();
			}
		
		return floats;
	}

	
	
	public static BigDecimal findMaxValueBD(List<List<BigDecimal>> values) {

		// Seeding with the first cell means data that is all negative still yields its true
		// maximum. An empty grid or an empty first row throws IndexOutOfBoundsException.
		BigDecimal maxValue = values.get(0).get(0);

		for (int i = 0; i < values.size(); i++) {

			for (int j = 0; j < values.get(i).size(); j++) {

				// compareTo ignores scale, so 2.0 and 2.00 tie and the first one seen is kept.
				if (values.get(i).get(j).compareTo(maxValue) == 1)
					maxValue = values.get(i).get(j);

			}

		}
		return maxValue;

	}

	
	
	
	public static List<Integer> getColors( int colorCount) {
		
		List<Integer> colors = new ArrayList<>();		
		
	for(int i =0;i<colorCount;i++) {
		
		// The modulo wraps the index, so colors repeat in palette order once colorCount is larger
		// than the palette. A colorCount of zero gives an empty list.
		colors.add(Util.colors[i%Util.colors.length]);
	}
		
		
		return colors;
	}
	
	
	
	public static String convertGraphToString(Graph graph) {
		
		Gson gson = new Gson();
		String stringObj = gson.toJson(graph);
		
		return stringObj;
		
	}
	
	
	
    public static String convertSettingsToString(Settings settings) {
		
		Gson gson = new Gson();
		String stringObj = gson.toJson(settings);
		
		return stringObj;
		
	}
    
    
    
    
    
    public static Graph convertJsonStringToGraph(String json) {
  	  
  	  Graph graph = null;
  	  
  	Gson gson = new Gson(); 
  	 
  	try {
  	 // Malformed JSON is caught here, so the caller gets null instead of an exception and must
  	 // check for it.
  	 graph = gson.fromJson(json, Graph.class);
  	}
  	catch(Exception e) {
  		
  	
  		e.printStackTrace();
  		
  		System.out.println(e);
  	}
  	 
  	  return graph;
    }
    
    
    public static Settings convertJsonStringToSetting(String json) {
    	Gson gson = new Gson();
 	 
    	// Unlike the Graph reader, this one lets parse errors propagate to the caller.
    	Settings settings = gson.fromJson(json, Settings.class);
 	 
 	  return settings;
 
    }
    
    
    
    public static List<String> convertJsonStringToStringList(String json) {
    	
    	// The TypeToken keeps the generic element type, so Gson builds a List of String rather
    	// than a raw list.
    	List<String> vallist = new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
    	
    	return vallist;
    }
    
    
    
    public static List<List<BigDecimal>> convertJsonStringToDataListBD(String json) {
    	
    	// Here too the TypeToken carries the element type, so cells come back as BigDecimal with
    	// their exact decimal text instead of as double.
    	List<List<BigDecimal>> datalist = new Gson().fromJson(json, new TypeToken<List<List<BigDecimal>>>(){}.getType());
    	return datalist;
    }
    
    
    public static List<List<BigDecimal>> getDataFromEntriesBD(List<List<EditText>> entries) {
		// read the entries into a 2D grid, empty or invalid entries become 0

		List<List<BigDecimal>> data = new ArrayList<>();

		for (int i = 0; i < entries.size(); i++) {

			List<BigDecimal> row = new ArrayList<>();
			data.add(row);
			// The column count comes from the first row, so every row of entries must have at
			// least that many fields.
			for (int j = 0; j < entries.get(0).size(); j++) {

				String vaueFloatStr = entries.get(i).get(j).getText().toString().trim();
				
				
					// Example: " 2.5 " trims to 2.5, "" becomes 0, and "abc" fails to parse and
					// also becomes 0. A 0 is later shown as an empty field again by
					// setEditTextValues2D.
					if(vaueFloatStr.equals("")) {
						row.add(new BigDecimal("0"));
					}
					
					else {
						
					try{
					row.add(new BigDecimal(vaueFloatStr));
					}
					catch (NumberFormatException e) {
						
						row.add(new BigDecimal("0"));
					}
					
				}
				
			}
		}

		return data;

	}

    
    
    
    
    
	public static void setEditTextValues1D_strings(List<TextView> editTexts, List<String> valuesStr) {

	
		for (int i = 0; i < editTexts.size(); i++) {

			// valuesStr needs at least as many entries as there are views, or get throws.
			editTexts.get(i).setText(valuesStr.get(i));
			
			
		}

	}

    
    
    
    
	public static void setEditTextValues2D(List<List<EditText>> editTexts, List<List<BigDecimal>> values) {

		int rows = values.size();
		// The size comes from values, not from editTexts, so the field grid must be at least that
		// large.
		int cols = values.get(0).size();

		BigDecimal zeroBigDecimal = new BigDecimal("0");
		int compareTobigDec;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				BigDecimal number = values.get(i).get(j);

				// zero values are shown as empty fields
				compareTobigDec = number.compareTo(zeroBigDecimal);
				// compareTo is used rather than equals, so 0, 0.0 and 0.00 all clear the field.
				if (compareTobigDec == 0) {
					editTexts.get(i).get(j).setText("");
				} else {
					// BigDecimal's string form can use exponent notation, such as 1E+3, which the
					// BigDecimal parse in getDataFromEntriesBD reads back as the same value.
					String numberString = String.valueOf(number);
					editTexts.get(i).get(j).setText(numberString);
				}
			}
		}
	}

    
    
    
	public static String convertDataListToStringBD(List<List<BigDecimal>> dataList) {
    	
		Gson gson = new Gson();
		
		String jsonObject = gson.toJson(dataList);
		
		return jsonObject;
	}
    
    
    
    
    public static String convertStringListToString(List<String> variableNameList) {
    	
		Gson gson = new Gson();
		String jsonObject = gson.toJson(variableNameList);
		
		return jsonObject;
		
	}
    
    
    
    public static String[] convertStringListToArray(List<String> valList) {
    	
    	String strings[] = new String[valList.size()];
    	
    	for (int i= 0; i<valList.size();i++) {
    		
    		strings[i] = valList.get(i);
    	}
    	
    	return strings;
    }
    
    
    
    
    
    
    
    public static void setEditTextsBackground(List<List<EditText>> editTexts) {
    	
    	for(int i =0;i<editTexts.size();i++) {
    		
    		
    		for(int j =0;j<editTexts.get(i).size();j++) {
    			
    			// Row parity picks the background: every field in row 0 gets row_color_1, row 1
    			// gets row_color_2, and so on, striping the table.
    			if(i%2==0) {
    			editTexts.get(i).get(j).setBackgroundResource(R.drawable.row_color_1);
    			}
    			else {
    				editTexts.get(i).get(j).setBackgroundResource(R.drawable.row_color_2);

    			}
    		}
    	}
    	
    }




    public static void setVariablesBackground(List<LinearLayout> layouts) {
    	
    	for(int i =0;i<layouts.size();i++) {
    		
    			// Same even/odd striping as the data grid, applied to one layout per list
    			// position.
    			if(i%2==0) {
    				layouts.get(i).setBackgroundResource(R.drawable.row_color_1);
    			}
    			else {
    				layouts.get(i).setBackgroundResource(R.drawable.row_color_2);
    			}
    		
    	}
    	
    	
    }
    


  
    
    
	public static BigDecimal addPercentageToNumber(BigDecimal bigdecValue,float percentage) {

		//example cal percentage 50

		BigDecimal per = new BigDecimal(Float.toString(percentage)).movePointLeft(2);
		
		//50/100 = 0.5f
		
		BigDecimal perVal = bigdecValue.multiply(per); 
		
		//100 * .5 = 50
		
		perVal = bigdecValue.add(perVal); 	
		
		//100 + 50 = 150
		
		
		return perVal;
		
	}

	
	
	public static BigDecimal findSum(List<List<BigDecimal>> data) {
		
		BigDecimal total = new BigDecimal(0);
		
		for(int i =0;i<data.size();i++) {
			
			// Each row is summed up to the first row's length. An empty grid returns 0.
			for(int j=0;j<data.get(0).size();j++) {
				
				total = total.add(data.get(i).get(j));
			}
		}
		
		return total;
		
		
	}
	
	
	public static List<List<Float>> getSizeFactors(List<List<BigDecimal>> data){
		
			List<List<Float>> sizeFactors = new ArrayList<>();
			// Example: data [[1, 3]] gives a total of 4 and factors 0.25 and 0.75. A total of zero
			// makes each factor NaN or infinity under float division.
			BigDecimal total = findSum(data);
			
			//traversing 2D data
			
			for(int i =0;i<data.size();i++) {
				
				List<Float> row = new ArrayList<>();
				
				for(int j=0; j<data.get(0).size();j++) {
					
					BigDecimal num1 = data.get(i).get(j);
					
					//share of the total as a float value
					Float val = num1.floatValue()/total.floatValue();
					
					row.add(val);
				}
				
				sizeFactors.add(row);
			
			}
			
			return sizeFactors;
		
		}
	
	
	
	
	public static float getBarWidth(Graph graph,BigDecimal barSpace,BigDecimal groupSpace) {
		
		// width = (1 - groupSpace) / seriesCount - barSpace

		float width = (1.0f-groupSpace.floatValue())/graph.getSeriesCount()-barSpace.floatValue();
		
		// Example: groupSpace 0.2, barSpace 0.05 and two series give 0.8 / 2 - 0.05 = 0.35. Then
		// (0.35 + 0.05) * 2 + 0.2 = 1, so bars, bar spaces and the group space fill exactly one
		// unit.
		return width;
		
	}



}
