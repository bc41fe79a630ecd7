/*
 * Shows the graphs stored by DatabaseHandler in a RecyclerView and lets the user create, import,
 * export, share and save them as spreadsheets. Graphs move between the database, files and other
 * screens as strings built by Calculator. Exported text files end with the securityCode marker,
 * and imports are accepted only when it is present. The create flow saves a new graph and opens
 * GraphMaker with it as Gson JSON. The "prefs" shared preferences hold a first-run flag, a launch
 * counter that drives the support reminder, and the is_ads_removed flag, which Play Billing
 * callbacks set and which gates AppLovin MAX interstitial loading and showing.
 */
package com.evtetro.chartmaker_graphmaker;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import static android.os.Environment.DIRECTORY_DOCUMENTS;
import static android.os.Environment.getExternalStoragePublicDirectory;
import static com.evtetro.chartmaker_graphmaker.Calculator.convertGraphToString;
import static com.evtetro.chartmaker_graphmaker.Calculator.convertJsonStringToGraph;
import static com.evtetro.chartmaker_graphmaker.Calculator.convertJsonStringToStringList;
import static com.evtetro.chartmaker_graphmaker.Calculator.convertStringListToString;
import static com.evtetro.chartmaker_graphmaker.Calculator.generateRandomArray2D;
import static com.evtetro.chartmaker_graphmaker.Calculator.getColors;
import static com.evtetro.chartmaker_graphmaker.Calculator.getDummyData;
import static com.evtetro.chartmaker_graphmaker.Calculator.getDummyVariables;

@SuppressWarnings("all")
@SuppressLint("NonConstantResourceId")
public class MainActivity extends AppCompatActivity {
    /**
     * Marker appended after the serialized graphs by exportSelectGraphs, exportGraph(Graph) and
     * shareChartFile. onActivityResult rejects any file whose text lacks it, and strips it
     * together with the trailing newline before parsing, so changing it makes older export files
     * fail to import.
     */
    public static String securityCode = "chart maker 7669 - 17103 - 4241858";
    /**
     * Holds the stored graphs; every refresh in this activity rereads getAllGraphs from it instead
     * of editing the list in memory.
     */
    DatabaseHandler databaseHandler;
    /**
     * Replaced by a new instance on each refresh rather than updated in place; dataSetChanged
     * notifies whichever instance is current.
     */
    public RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Snapshot of getAllGraphs. The export panel builds one row per entry in this order, and
     * getSelectedGraphs maps row index i back to graphList.get(i), so the list must not change
     * while the panel is open.
     */
    List<Graph> graphList;
    RecyclerView recyclerView;
    LinearLayoutCompat btnCreateGraph, btnRemoveAds, btnRating, btnHint, btnShare, btnFeedback;
    LinearLayout btnImport, btnExport;
    // flag to check if the frameLayout is visible
    public static boolean isFrameLayoutVisible = false;
    /**
     * Export panel; onBackPressed closes it before anything else, and isFrameLayoutVisible mirrors
     * its state.
     */
    FrameLayout frameLayout;
    LinearLayout rowsContainer_exportGraph;
    /**
     * Create-graph popup kept in a field so its import and create buttons can dismiss it from
     * their listeners.
     */
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ImageView btnShare_toolbar, btnMoreOptions;
    /**
     * Set in onCreate and returned by getInstance; it stays null until the activity has been
     * created.
     */
    public static MainActivity mainActivity;
    /**
     * Item index that dataSetChanged refreshes; callers must set it before calling dataSetChanged.
     */
    public int adapterPosition;
    /**
     * Static so code outside the activity can reach it. Most actions check its visibility and call
     * moreOptions to slide it closed before they proceed.
     */
    public static LinearLayoutCompat moreOptionsContainer;
    Button btnBecomePatreon;
    // graph type selected in the create graph popup
    public String graphType = "Vertical Bar Chart";

    /**
     * In app billing variables
     */
    BillingClient billingClient; // main object
    /**
     * Created with the activity, so its delayed tasks (first-run ad setup, support reminder) run
     * on the main thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Product id compared against getSku in getProducts and against the first SKU of each purchase
     * in checkProducts; it must match the in-app product configured for the app.
     */
    String ITEM_SKU_REMOVE_ADS_ID = "remove_ads";
    /**
     * SKU ids sent in the SkuDetails query; onCreate adds the remove-ads id, and getProducts adds
     * it again before each query.
     */
    List<String> skuList = new ArrayList<>();
    /**
     * Static copy of the is_ads_removed preference, set by checkProducts and verifyPayment and
     * read by the remove-ads button to choose between the thank-you dialog and the purchase flow.
     */
    static boolean isAdsRemoved;

    /**
     * unity ads related object
     */
    private boolean unityAdAllowed = true;


    /**
     * Max related variables
     */
    boolean removeAdsReminder = true;

    // Delay before requesting the next interstitial
    private final long interstitialInterval = 90000L; // 90 seconds

    /**
     * On activity result function
     * [It will execute the import file data function]
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results tagged 77, the request code importGraph uses, are handled; any other
        // result, a cancelled picker or missing data is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the user has selected a file
        if (requestCode == 77 && resultCode == RESULT_OK && data != null) {
            // Get the URI of the selected file
            Uri fileUri = data.getData();

            // Read the text content of the selected file
            try {
                // The URI comes from the ACTION_GET_CONTENT picker, so the file is read through
                // the content resolver rather than by path.
                InputStream inputStream = getContentResolver().openInputStream(fileUri);
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // readLine drops line endings, and each line gets exactly one "\n" back. The text
                // therefore always ends with one newline, which the marker-stripping substring
                // below counts on.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n");
                }
                reader.close();
                inputStream.close();

                // Parse the graphs and store them
                try {
                    // Example: an export file holds body + marker; after reading it becomes body +
                    // marker + "\n". Cutting marker length plus one character from the end leaves
                    // exactly the body that convertStringListToString produced.
                    String text = stringBuilder.toString();

                    // checking if string contains security code
                    if (!text.contains(securityCode)) {
                        Toast.makeText(this, "Invalid Format", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // removing the security code from the string
                    text = text.substring(0, text.length() - securityCode.length() - 1);
                    // Splits the body back into one JSON string per graph, in the same order as
                    // they were exported.
                    List<String> graphStringList = convertJsonStringToStringList(text);


                    // create a list of graphs
                    List<Graph> graphList = new ArrayList<>();
                    // All graphs are parsed before any of them is stored. A malformed entry throws
                    // into the catch below and nothing is written; only a failure inside addGraph
                    // can leave part of an import saved.
                    for (String graphString : graphStringList) {
                        Graph graph = convertJsonStringToGraph(graphString);
                        graphList.add(graph);
                    }
                    for (Graph graph : graphList) {
                        // Each graph is inserted as a new row, so importing the same file twice
                        // stores duplicates.
                        databaseHandler.addGraph(graph);
                    }
                    // Reloaded from the database so the list holds the existing graphs plus the
                    // imported ones as the database returns them.
                    this.graphList = databaseHandler.getAllGraphs();
                } catch (Exception e) {
                    Toast.makeText(this, "Invalid Format", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The local list is out of scope here, so this graphList is the field just
                // reloaded above.
                recyclerViewAdapter = new RecyclerViewAdapter(this, graphList);
                recyclerView.setAdapter(recyclerViewAdapter);
                Toast.makeText(this, "Data imported successfully", Toast.LENGTH_SHORT).show();


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views and the database are set up first, billing status is
        // checked next, then first-run samples and ad setup run, the list is loaded, and finally
        // the purchase-listening billing client is built and connected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Published first so getInstance returns this activity once creation starts.
        mainActivity = this;

        /**
         * sku list
         */
        skuList.add(ITEM_SKU_REMOVE_ADS_ID);
        // One preferences file, "prefs", holds first_time, counter and is_ads_removed for the
        // whole activity.
        sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        frameLayout = findViewById(R.id.exportGraph_frameLayout);
        rowsContainer_exportGraph = findViewById(R.id.rowsContainer_exportGraphFrameLayout);
        btnImport = findViewById(R.id.btnImport_toolbar);
        btnExport = findViewById(R.id.btnExport_toolbar);
        btnShare_toolbar = findViewById(R.id.btnShare_toolbar);
        btnRemoveAds = findViewById(R.id.btnRemoveAds);
        btnRating = findViewById(R.id.btnRating);
        btnHint = findViewById(R.id.btnHint);
        btnShare = findViewById(R.id.btnShare);
        btnFeedback = findViewById(R.id.btnFeedback);
        btnMoreOptions = findViewById(R.id.btnMoreOptions_toolbar);
        btnBecomePatreon = findViewById(R.id.btnBecomePatreon);
        moreOptionsContainer = findViewById(R.id.moreOptionsContainer);

        // database setup
        databaseHandler = new DatabaseHandler(this);

        sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);

        /**
         * Remove Ads button, replaced once the product details are loaded
         */
        btnRemoveAds.setOnClickListener(view -> {
        });

        // Queries owned purchases on its own client and briefly stores that client in
        // billingClient. The field is reassigned to the purchase-listening client further down,
        // while checkProducts' callbacks keep their own reference.
        checkProducts();

        // Check for write external storage permission
        if (!checkPermission()) {
            // Request write external storage permission
            requestPermission();
        }

        /**
         * Import graphs click listener
         */
        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importGraph();
            }
        });


        /**
         * Export graphs click listener
         */
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportGraph();
            }
        });

        // Defaults to true, so a fresh install and cleared app data both count as a first run.
        boolean firstTime = sharedPreferences.getBoolean("first_time", true);

        if (firstTime) {
            // Inserted before getAllGraphs is called below, so the two samples already appear in
            // the first list shown.
            addSampleGraphs();

            // Update the flag so the sample graphs are added only once
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first_time", false);


            // Store the current counter value from the shared prefs
            editor.putInt("counter", (sharedPreferences.getInt("counter", 3)));

            // On the first run the counter is saved at its default of 3. The delayed task raises
            // it to 4 after ten seconds, so the reminder check, which runs after 200 ms, sees 3
            // and shows nothing.
            editor.apply();

            // initialize interstitial on the first time
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again after the ten-second delay, so a purchase that
                    // checkProducts has found in the meantime stops the SDK from starting.
                    if (!sharedPreferences.getBoolean("is_ads_removed", false)) {
                        initializeMax();
                        int counter = sharedPreferences.getInt("counter", 3);
                        counter++;
                        editor.putInt("counter", counter);
                        editor.apply();
                    }
                }
            }, 10000);

        } else if (!sharedPreferences.getBoolean("is_ads_removed", false)) {
            // On later runs with ads on, MAX starts at once and the counter rises before
            // displayRemoveAdReminder reads it. Example: the second launch takes 4 to 5, so the
            // reminder shows; it shows again at 10, 15 and so on.
            initializeMax();
            int counter = sharedPreferences.getInt("counter", 3); // getting value of counter from the shared prefs
            ++counter;
            editor.putInt("counter", counter);
            editor.apply();
        }

        // Loaded after any sample graphs have been inserted.
        graphList = databaseHandler.getAllGraphs();

        // recycler view setup
        recyclerView = findViewById(R.id.recyclerView);
        btnCreateGraph = findViewById(R.id.btnAddGraph_mainActivity);
        // Item changes do not resize the RecyclerView itself, so layout passes can skip measuring
        // it again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this, graphList);
        recyclerView.setAdapter(recyclerViewAdapter);


        // listener about the user buying the remove ads item
        billingClient = BillingClient.newBuilder(getApplicationContext()).setListener((billingResult, list) -> {
            // Every purchase reported with an OK result goes to verifyPayment; cancelled or failed
            // flows report other codes and are ignored here.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    verifyPayment(purchase);
                }
            }
        }).enablePendingPurchases().build(); // call listener
        // Connects the client just built; when setup succeeds, getProducts wires the remove-ads
        // button.
        connectGooglePlayBilling();

        /*
            Remove ads reminder message...
         */
        if (removeAdsReminder) displayRemoveAdReminder();

        /*
            About the developer dialog
         */
        btnBecomePatreon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceType", "SetTextI18n"})
            @Override
            public void onClick(View v) {
                becomePatreon();
            }
        });

        /**
         * more options click listeners
         */
        btnMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreOptions();
            }
        });

        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first. The mail intent is restricted by setPackage to a
                // single mail app and then wrapped in a chooser.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.feedback_message))
                        .setPositiveButton(getString(R.string.feedback), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"}); // recipients
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_to_chart_maker));
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                emailIntent.putExtra(Intent.EXTRA_CC, "cc@mail.example");
                                emailIntent.setType("text/html");
                                emailIntent.setPackage("com.google.android.gm");
                                startActivity(Intent.createChooser(emailIntent, "Send mail"));
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();
            }
        });

        btnShare_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });


        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });


        btnRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirmation, opens the app's store listing with the intent restricted to the
                // store app's package.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.rating_message))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent purchaseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evtetro.chartmaker_graphmaker"));
                                purchaseIntent.setPackage("com.android.vending");
                                startActivity(purchaseIntent);
                            }
                        }).setNegativeButton(getString(R.string.no), null).show();
            }
        });

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHint();
            }
        });


        // Opens the create-graph popup, where the user picks a type in a carousel, enters a title
        // and creates the graph.
        btnCreateGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignored while the export panel is open, so that the panel's rows stay matched to
                // graphList.
                if (isFrameLayoutVisible) return;
                // Slides the options panel away first so it does not remain over the popup.
                if (moreOptionsContainer.getVisibility() == View.VISIBLE) moreOptions();

                builder = new AlertDialog.Builder(MainActivity.this);
                View createGraphPopup = getLayoutInflater().inflate(R.layout.create_graph_popup, null);
                EditText graphTitle = createGraphPopup.findViewById(R.id.graphTitle_popup);
                Button btnCreate = createGraphPopup.findViewById(R.id.btnCreateGraph_popup);
                TextView graphTypeDisplay = createGraphPopup.findViewById(R.id.graphTypeDisplay_createGraph_popup);
                TextView btnNext = createGraphPopup.findViewById(R.id.btnNext_createPopup);
                TextView btnPrevious = createGraphPopup.findViewById(R.id.btnPrevious_createPopup);
                TextView btnImport = createGraphPopup.findViewById(R.id.btnImportGraph);
                ImageView graphImageDisplay = createGraphPopup.findViewById(R.id.graphImageDisplay_createPopup);

                // The order of this array is the carousel order. Each key must match the switch
                // cases below and translateChartType, and it is the value stored in Graph.
                String[] graphTypes = {"Vertical Bar Chart", "Pie Chart", "Line Chart", "Area Chart", "Stacked Chart", "Radar Chart", "Bubble Chart"};
                // Resets the selection each time the popup opens, matching the counter that starts
                // at index 0.
                graphType = graphTypes[0];
                graphTypeDisplay.setText(getString(R.string.vertical_bar_graph));
                graphImageDisplay.setImageResource(R.drawable.vertical_bar_graph_rb);

                // A one-element array because the anonymous listeners below need one shared,
                // mutable index, and Java lambdas and inner classes can capture only effectively
                // final locals.
                int[] counter = {0};


                builder.setView(createGraphPopup);

                // The listeners are attached after show, but still inside this click handler on
                // the main thread, so no tap can reach the buttons before they are wired.
                alertDialog = builder.create();


                alertDialog.show();

                // Dismisses the popup before opening the file picker; the imported graphs appear
                // through onActivityResult.
                btnImport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        importGraph();
                    }
                });


                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pre-increments, then wraps at the end. Example: at index 6 (Bubble
                        // Chart), ++ gives 7, which is >= 7, so the index becomes 0 (Vertical Bar
                        // Chart).
                        if (++counter[0] >= graphTypes.length) counter[0] = 0;

                        switch (graphTypes[counter[0]]) {
                            case "Vertical Bar Chart":
                                graphImageDisplay.setImageResource(R.drawable.vertical_bar_graph_rb);
                                break;
                            case "Pie Chart":
                                graphImageDisplay.setImageResource(R.drawable.pie_graph_rb);
                                break;
                            case "Line Chart":
                                graphImageDisplay.setImageResource(R.drawable.line_graph);
                                break;

                            case "Area Chart":
                                graphImageDisplay.setImageResource(R.drawable.area_graph_rb);
                                break;

                            case "Stacked Chart":
                                graphImageDisplay.setImageResource(R.drawable.stack_graph_rb);
                                break;

                            case "Radar Chart":
                                graphImageDisplay.setImageResource(R.drawable.radar_graph_rb);
                                break;

                            case "Bubble Chart":
                                graphImageDisplay.setImageResource(R.drawable.bubble_graph_rb);
                                break;
                        }

                        // The stored key stays English, while the text view shows the localized
                        // label from translateChartType.
                        graphType = graphTypes[counter[0]];
                        graphTypeDisplay.setText(translateChartType(graphTypes[counter[0]]));
                    }
                });

                btnPrevious.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the index past the end before the pre-decrement. Example: at 0 it
                        // becomes 7, and --counter[0] selects index 6 (Bubble Chart); at 3 it
                        // simply becomes 2.
                        if (counter[0] == 0) counter[0] = graphTypes.length;
                        switch (graphTypes[--counter[0]]) {
                            case "Vertical Bar Chart":
                                graphImageDisplay.setImageResource(R.drawable.vertical_bar_graph_rb);
                                break;
                            case "Pie Chart":
                                graphImageDisplay.setImageResource(R.drawable.pie_graph_rb);
                                break;
                            case "Line Chart":
                                graphImageDisplay.setImageResource(R.drawable.line_graph_br);
                                break;

                            case "Area Chart":
                                graphImageDisplay.setImageResource(R.drawable.area_graph_rb);
                                break;

                            case "Stacked Chart":
                                graphImageDisplay.setImageResource(R.drawable.stack_graph_rb);
                                break;

                            case "Radar Chart":
                                graphImageDisplay.setImageResource(R.drawable.radar_graph_rb);
                                break;

                            case "Bubble Chart":
                                graphImageDisplay.setImageResource(R.drawable.bubble_graph_rb);
                                break;
                        }

                        graphType = graphTypes[counter[0]];
                        graphTypeDisplay.setText(translateChartType(graphTypes[counter[0]]));
                    }
                });


                /*
                 * Create graph button click
                 */
                btnCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The title is trimmed, so a title of only spaces counts as empty and the
                        // graph is not created.
                        String title = graphTitle.getText().toString().trim();
                        if (title.length() == 0) {
                            Toast.makeText(MainActivity.this, getString(R.string.please_enter_graph_title), Toast.LENGTH_LONG).show();
                            return;
                        }

                        Graph graph = new Graph();
                        graph.setName(title);
                        graph.setGraphType(graphType);
                        graph.setSeriesCount(1);

                        // Every new graph gets three dummy variable names; the shape of its dummy
                        // data depends on whether it is a pie chart.
                        if (graph.getGraphType().equals("Pie Chart")) {
                            graph.setVariableNames(getDummyVariables(3, MainActivity.this));
                            graph.setDataList(getDummyData(1, 1));
                        } else {
                            graph.setVariableNames(getDummyVariables(3, MainActivity.this));
                            graph.setDataList(getDummyData(3, 1));
                        }

                        graph.setStatus(0);

                        Settings settings = new Settings();
                        // Pie charts get one colour per variable name (three here, one per slice);
                        // the other types get one colour for their single series.
                        if (graph.getGraphType().equals("Pie Chart"))
                            settings.setSeriesColors(getColors(graph.getVariableNames().size()));
                        else
                            settings.setSeriesColors(getColors(1));

                        settings.setChartTitle(title);
                        settings.setChartTitleColor(Color.BLACK);
                        settings.setShowTitle(true);
                        settings.setShowMarkers(true);
                        settings.setShowGrid(false);
                        settings.setShowDataLabel(true);
                        settings.setLineSmoothness(false);
                        settings.setLineWidth(2);
                        settings.setShowPercentage(false);
                        settings.setCenterText_pie(getString(R.string.sample_text));
                        settings.setyLabel(getString(R.string.values));
                        settings.setShowCenterText(false);
                        settings.setPieHolePercentage(18);
                        graph.setSetting(settings);
                        // One localized series name, which matches setSeriesCount(1) above.
                        List<String> seriesName = new ArrayList<>();
                        seriesName.add(getString(R.string.series) + " 1");
                        graph.setSeriesNames(seriesName);
                        // Saved first so the database assigns the stored row, then the list and
                        // adapter are rebuilt from the database.
                        databaseHandler.addGraph(graph);
                        // Update the graph list
                        graphList = databaseHandler.getAllGraphs();
                        recyclerViewAdapter = new RecyclerViewAdapter(MainActivity.this, graphList);
                        recyclerView.setAdapter(recyclerViewAdapter);
                        recyclerViewAdapter.notifyDataSetChanged();

                        Gson gson = new Gson();
                        // Takes the last entry as the graph just added, which relies on
                        // getAllGraphs listing the newest row last. The graph travels to
                        // GraphMaker as Gson JSON under the "graph" extra.
                        String graphJson = gson.toJson(graphList.get(graphList.size() - 1));


                        Intent intent = new Intent(MainActivity.this, GraphMaker.class);
                        intent.putExtra("graph", graphJson);
                        startActivity(intent);
                        // Dismissed after startActivity; the popup is gone when the user returns
                        // from GraphMaker.
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds the same plain-text share chooser as shareApp, without closing the options panel
     * first.
     */
    private void shareApp_toolbar() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        String shareBody = getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=com.evtetro.chartmaker_graphmaker";

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * Closes the options panel if it is showing, then offers a chooser to share a message followed
     * by the store listing address.
     */
    private void shareApp() {
        if(moreOptionsContainer.getVisibility() == View.VISIBLE) moreOptions();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");


        String shareBody = getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=com.evtetro.chartmaker_graphmaker";

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /*
    This function will return list of the graphs that are selected or exported with checkBoxes
     */
    private List<Graph> getSelectedGraphs(LinearLayout rowsContainer_exportGraphFrameLayout) {
        // Relies on the panel built by exportGraph. Child i is a row whose first child is its
        // CheckBox, and it corresponds to graphList.get(i). Example: with three rows and only the
        // second checked, the result is [graphList.get(1)].
        List<Graph> selectedGraphs = new ArrayList<>();

        for (int i = 0; i < rowsContainer_exportGraphFrameLayout.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rowsContainer_exportGraphFrameLayout.getChildAt(i);
            CheckBox checkBox = (CheckBox) row.getChildAt(0);
            Graph graph = graphList.get(i);
            if (checkBox.isChecked()) selectedGraphs.add(graph);
        }
        return selectedGraphs;
    }


    @SuppressLint("NewApi")
    private void exportSelectGraphs(LinearLayout rowContainers) {
        // Reads the checkboxes first; with nothing checked, a toast asks for a selection and no
        // file is written.
        List<Graph> selectedGraphs = getSelectedGraphs(rowContainers);
        if (selectedGraphs.size() == 0) {
            Toast.makeText(this, "Please select at least one graph!", Toast.LENGTH_SHORT).show();
            return;
        }

        // generating strings from all selected graphs
        List<String> graphStringList = new ArrayList<>();
        for (Graph graph : selectedGraphs) {
            String graphString = convertGraphToString(graph);
            graphStringList.add(graphString);
        }

        // concatenating the list of strings to single string and append the security code at the end of the string
        String text = convertStringListToString(graphStringList) + securityCode;

        // Set the name and location of the output file
        String filename = "Chart Maker Export Data - " + System.currentTimeMillis();
        // Written to the shared Documents directory. The millisecond timestamp in the name gives
        // each export its own file rather than overwriting the last one.
        String filepath = getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS) + "/" + filename + ".txt";

        // Initialize a variable to store file output stream
        FileOutputStream fos = null;

        // A failure to open or write the file shows "Error!" and is printed; the path toast
        // appears only after a successful write.
        try {
            // Initialize a new file output stream and write the text data to it
            fos = new FileOutputStream(filepath);
            // getBytes uses the platform default charset, which is UTF-8 on Android, and the
            // import reader decodes with that same default.
            fos.write(text.getBytes());

            Toast.makeText(this, "File save at location: " + filepath, Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } finally {
            // Closed in finally so the stream is released whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Every checkbox is cleared after the attempt, successful or not, and the panel stays open
        // for another export.
        for (int i = 0; i < rowContainers.getChildCount(); i++) {
            ((CheckBox) ((LinearLayout) rowContainers.getChildAt(i)).getChildAt(0)).setChecked(false);
        }


    }


    /**
     * This function will close the frame layout where we export the graph
     */
    private void closeFrameLayout() {
        // Removes the rows so that the next exportGraph builds them fresh from the current
        // graphList, and clears the flag that blocks the create and remove-ads buttons.
        frameLayout.setVisibility(View.GONE);

        // Get a reference to the LinearLayout that contains the rows
        LinearLayout rowsContainer_exportGraphFrameLayout = findViewById(R.id.rowsContainer_exportGraphFrameLayout);
        rowsContainer_exportGraphFrameLayout.removeAllViews();
        isFrameLayoutVisible = false;
    }

    /*
    This function will show the panel for choosing graphs to export to a .txt file
     */
    @SuppressLint("NewApi")
    private void exportGraph() {
        // Shows the panel, fills it with one checkbox row per graph in graphList order, and wires
        // the panel's export button.
        frameLayout.setVisibility(View.VISIBLE);

        if(moreOptionsContainer.getVisibility() == View.VISIBLE) moreOptions();

        // Get a reference to the LinearLayout that contains the rows
        LinearLayout rowsContainer_exportGraphFrameLayout = findViewById(R.id.rowsContainer_exportGraphFrameLayout);
        rowsContainer_exportGraphFrameLayout.removeAllViews(); // one row per chart, also when tapped again

        for (Graph graph : graphList) {
            // Inflate the graph_row_export_graph.xml layout file
            View row = getLayoutInflater().inflate(R.layout.graph_row_export_graph, null, false);
            CheckBox checkBox = row.findViewById(R.id.checkbox_exportGraphRow);
            ImageView chartImageDisplay = row.findViewById(R.id.imageView_exportGraph);
            TextView chartDetailDisplay = row.findViewById(R.id.chartDetailDisplay_exportRow);


            checkBox.setTag(graph.getId());

            // Set the text of the TextViews in the row
            chartDetailDisplay.setText(graph.getSetting().getChartTitle() + " (" + graph.getGraphType() + ")");

            // Chooses the thumbnail by a case-insensitive type match; a type not listed here
            // leaves the thumbnail without a background.
            String graphType = graph.getGraphType();
            if (graphType.equalsIgnoreCase("Vertical Bar Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.vertical_bar_graph_rb);
            } else if (graphType.equalsIgnoreCase("Line Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.line_graph_br);
            } else if (graphType.equalsIgnoreCase("Stacked Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.stack_graph_rb);
            } else if (graphType.equalsIgnoreCase("Pie Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.pie_graph_rb);
            } else if (graphType.equalsIgnoreCase("Area Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.area_graph_rb);
            } else if (graphType.equalsIgnoreCase("Bubble Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.bubble_graph_rb);
            } else if (graphType.equalsIgnoreCase("Radar Chart")) {
                chartImageDisplay.setBackgroundResource(R.drawable.radar_graph_rb);
            }
            // Add the row to the rowsContainer_exportGraphFrameLayout LinearLayout
            rowsContainer_exportGraphFrameLayout.addView(row);
        }

        // The listener is replaced each time the panel opens, so it always exports from the rows
        // built just above.
        LinearLayout btnExport = findViewById(R.id.btnExport_frameLayout);
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportSelectGraphs(rowsContainer_exportGraphFrameLayout);
            }
        });

        // Set last, once the rows and button are ready, so the create and remove-ads buttons are
        // blocked only while the panel is actually usable.
        isFrameLayoutVisible = true;
    }

    // Check if the app has permission to access external storage
    private boolean checkPermission() {
        // Check for write external storage permission
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Check for read external storage permission
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // Return true if both permissions are granted
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    // Request permission to access external storage
    private void requestPermission() {
        // Request write external storage and read external storage permissions
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    // Create an Excel file for the given graph
    public void createExcelFile(Graph graph) {
        // Check for write external storage permission
        if (!checkPermission()) {
            // Without both storage permissions, the method only asks for them and writes nothing;
            // the user has to start the spreadsheet export again after granting them.
            requestPermission();
        } else {

            // Specify the file name and path for the Excel file
            String filename = graph.getSetting().getChartTitle().replace("/", "-") + " - " + System.currentTimeMillis();
            // Saved as .xls because HSSFWorkbook writes the legacy binary Excel format. A "/" in
            // the title becomes "-" so it cannot act as a path separator.
            String filepath = getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS) + "/" + filename + ".xls";

            // Create a new workbook and sheet
            Workbook workbook = new HSSFWorkbook();
            Sheet sheet = workbook.createSheet("Sheet 01");
            // create header
            Row headerRow = sheet.createRow(0);
            // Row 0 holds the series names from column 1 onward; column 0 is left empty above the
            // variable names.
            createHeader(sheet, headerRow, graph);

            // Write the variable names
            for (int i = 0; i < graph.getVariableNames().size(); i++) {
                // Variable i goes into column 0 of row i + 1, below the header.
                Row row = sheet.createRow(i + 1);
                row.createCell(0).setCellValue(graph.getVariableNames().get(i));
            }

            // Write the data values
            List<List<BigDecimal>> dataList = graph.getDataList();
            // Entry [i][j] becomes row i + 1, column j + 1. Example: variables Math and Physics,
            // series "Series 1" and data [[50],[70]] fill B2 with 50 and B3 with 70.
            for (int i = 0; i < dataList.size(); i++) {
                List<BigDecimal> rowData = dataList.get(i);
                for (int j = 0; j < rowData.size(); j++) {
                    // Reuses the row created for variable i, so the data may not have more rows
                    // than there are variable names.
                    Row row = sheet.getRow(i + 1);
                    row.createCell(j + 1).setCellValue(dataList.get(i).get(j).doubleValue());
                }
            }

            FileOutputStream fileOutputStream = null;
            try {
                // Write the workbook to a file
                fileOutputStream = new FileOutputStream(filepath);
                // The success toast shows the full path; any IOException shows "Error!" instead.
                workbook.write(fileOutputStream);
                Toast.makeText(this, "Excel file created at location: " + filepath, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            } finally {
                // Close the file output stream if it was opened
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // Refresh the RecyclerView
    public void refreshRecyclerView() {
        // Public so other screens can ask for the list to be rebuilt after they change the
        // database; it rereads all graphs and attaches a new adapter.
        graphList = databaseHandler.getAllGraphs();
        recyclerViewAdapter = new RecyclerViewAdapter(this, graphList);
        recyclerView.setAdapter(recyclerViewAdapter);
    }


    /**
     * Puts series name i in column i + 1 of the header row. The width of 4000 is in POI's units of
     * 1/256 of a character, so about 15 characters.
     */
    private void createHeader(Sheet sheet, Row headerRow, Graph graph) {
        List<String> seriesNames = graph.getSeriesNames();
        for (int i = 0; i < seriesNames.size(); i++) {
            Cell cell = headerRow.createCell(i + 1);
            cell.setCellValue(seriesNames.get(i));
            sheet.setColumnWidth(i + 1, 4000);
        }
    }

    /**
     * Writes the graph as a one-entry export file with the marker, the same format the importer
     * reads, then offers it through a share chooser. The file remains in Documents afterwards.
     */
    public void shareChartFile(Graph graph) {

        // generating strings from the graph
        String graphString = convertGraphToString(graph);
        List<String> graphStringList = new ArrayList<>();
        graphStringList.add(graphString);

        // concatenating the list of strings to single string and append the security code at the end of the string
        String text = convertStringListToString(graphStringList) + securityCode;

        // Set the name and location of the output file
        String filename = graph.getSetting().getChartTitle().replace("/", "-") + " - " + System.currentTimeMillis();
        String filepath = getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS) + "/" + filename + ".txt";

        // Initialize a variable to store file output stream
        FileOutputStream fos = null;

        try {
            // Initialize a new file output stream and write the text data to it
            fos = new FileOutputStream(filepath);
            fos.write(text.getBytes());

            // Create a new intent with the ACTION_SEND action and specify the file to send
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The authority must match a FileProvider declared for this application id with
            // ".provider" appended, or getUriForFile throws IllegalArgumentException.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", new File(filepath)));
            // Lets the receiving app read the content URI without holding storage permissions.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Launch the intent to share the file
            startActivity(Intent.createChooser(shareIntent, "share file with"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
    export individual chart file
    */
    public void exportGraph(Graph graph) {
        // generating strings from the graph
        String graphString = convertGraphToString(graph);
        // Wrapped in a one-element list so the file has the same layout as a multi-graph export
        // and imports the same way.
        List<String> graphStringList = new ArrayList<>();
        graphStringList.add(graphString);

        // concatenating the list of strings to single string and append the security code at the end of the string
        String text = convertStringListToString(graphStringList) + securityCode;

        // Set the name and location of the output file
        String filename = graph.getSetting().getChartTitle().replace("/", "-") + " - " + System.currentTimeMillis();
        // Named after the chart title with "/" replaced by "-", plus a millisecond timestamp, so
        // repeated exports of one chart get separate files.
        String filepath = getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS) + "/" + filename + ".txt";

        // Initialize a variable to store file output stream
        FileOutputStream fos = null;

        try {
            // Initialize a new file output stream and write the text data to it
            fos = new FileOutputStream(filepath);
            fos.write(text.getBytes());
            Toast.makeText(this, "File save at location: " + filepath, Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
       This function will import the data from .txt file
       But we need to make sure that the data that we are importing is in the exactly same format or it is created via export option
    */
    public void importGraph() {
        // Closes the options panel, then opens a picker for plain-text files. Request code 77 must
        // match the check in onActivityResult.
        if(moreOptionsContainer.getVisibility() == View.VISIBLE) moreOptions();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/plain");
        startActivityForResult(intent, 77);
    }


    /**
     * Maps a stored English type key to its localized display label.
     */
    public String translateChartType(String name) {
        switch (name) {
            case "Vertical Bar Chart":
                return getString(R.string.vertical_bar_graph);

            case "Pie Chart":
                return getString(R.string.pie_graph);

            case "Line Chart":
                return getString(R.string.line_graph);

            case "Area Chart":
                return getString(R.string.area_graph);

            case "Stacked Chart":
                return getString(R.string.stack_graph);

            case "Radar Chart":
                return getString(R.string.radar_graph);

            case "Bubble Chart":
                return getString(R.string.bubble_graph);

            // Any other key yields an empty label rather than an exception.
            default:
                return "";
        }
    }

    /**
     * Sample data on the first time
     */

    private void addSampleGraphs() {
        // Builds two demo graphs, a bar chart of subject marks and a pie chart of finances, and
        // stores them; onCreate calls this only while first_time is still true.
        List<String> _variables = new ArrayList<String>();
        _variables.add(getString(R.string.math));
        _variables.add(getString(R.string.physics));
        _variables.add(getString(R.string.chemistry));
        _variables.add(getString(R.string.biology));

        List<String> _seriesNames = new ArrayList<String>();
        _seriesNames.add(getString(R.string.series) + " 1");

        // Values come from Calculator's random generator, one value for each of the four subjects,
        // so the demo bars differ between installs.
        List<List<BigDecimal>> _dataList = generateRandomArray2D(4, 1, 40, 99);

        Graph graph = new Graph();
        graph.setName(getString(R.string.marks_graph));
        graph.setGraphType("Vertical Bar Chart");
        graph.setSeriesCount(1);
        graph.setVariableNames(_variables);
        graph.setSeriesNames(_seriesNames);
        graph.setDataList(_dataList);
        graph.setStatus(1);


        // settings
        Settings barChartSettings = new Settings();
        barChartSettings.setChartTitle(graph.getName());
        barChartSettings.setChartTitleColor(Color.BLACK);
        barChartSettings.setLineWidth(2);
        barChartSettings.setLineSmoothness(false);
        barChartSettings.setShowGrid(false);
        barChartSettings.setShowTitle(true);
        barChartSettings.setShowMarkers(true);
        barChartSettings.setShowDataLabel(true);
        barChartSettings.setyLabel(getString(R.string.values));
        barChartSettings.setPieHolePercentage(18);
        barChartSettings.setCenterText_pie(getString(R.string.sample_text));
        barChartSettings.setShowPercentage(false);
        barChartSettings.setShowCenterText(false);
        // One colour for the bar chart's single series.
        barChartSettings.setSeriesColors(getColors(1));

        graph.setSetting(barChartSettings);


        List<String> v2 = new ArrayList<String>();
        v2.add(getString(R.string.earning));
        v2.add(getString(R.string.expenditure));
        v2.add(getString(R.string.saving));


        List<String> series2 = new ArrayList<String>();
        series2.add(getString(R.string.data));
        List<List<BigDecimal>> data2 = new ArrayList<>();

        List<BigDecimal> d1 = new ArrayList<>();
        List<BigDecimal> d2 = new ArrayList<>();
        List<BigDecimal> d3 = new ArrayList<>();

        // One row for each variable: earning, expenditure and saving, with a single value each for
        // the one series.
        d1.add(new BigDecimal("3500"));
        d2.add(new BigDecimal("3200"));
        d3.add(new BigDecimal("300"));
        data2.add(d1);
        data2.add(d2);
        data2.add(d3);

        Graph graph2 = new Graph();
        graph2.setName(getString(R.string.expenditure_graph));
        graph2.setGraphType("Pie Chart");
        graph2.setSeriesCount(1);
        graph2.setVariableNames(v2);
        graph2.setSeriesNames(series2);
        graph2.setDataList(data2);
        graph2.setStatus(1);

        // settings
        Settings pieChartSettings = new Settings();
        pieChartSettings.setPieHolePercentage(18);
        pieChartSettings.setChartTitle(graph2.getName());
        pieChartSettings.setCenterText_pie(getString(R.string.sample_text));
        pieChartSettings.setyLabel(getString(R.string.values));
        pieChartSettings.setChartTitleColor(Color.BLACK);
        pieChartSettings.setShowGrid(false);
        pieChartSettings.setShowTitle(true);
        pieChartSettings.setShowMarkers(true);
        pieChartSettings.setShowDataLabel(true);
        pieChartSettings.setLineWidth(2);
        pieChartSettings.setLineSmoothness(false);
        pieChartSettings.setShowPercentage(false);
        pieChartSettings.setShowCenterText(false);
        // Three colours, one per pie slice, matching the three variable names.
        pieChartSettings.setSeriesColors(getColors(3));

        graph2.setSetting(pieChartSettings);

        // The bar chart is inserted first, then the pie chart.
        databaseHandler.addGraph(graph);
        databaseHandler.addGraph(graph2);
    }

    /**
     * overridden functions
     */

    @Override
    protected void onResume() {
        // Rebuilds the list every time the activity becomes visible, so changes written to the
        // database while it was in the background appear.
        super.onResume();
        graphList = databaseHandler.getAllGraphs();
        recyclerViewAdapter = new RecyclerViewAdapter(this, graphList);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
        // The flag is read fresh here, so a purchase acknowledged in the background stops
        // interstitials on the next resume.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);

        // check if the ads are removed from shared prefs
        if (sharedPreferences.getBoolean("is_ads_removed", false)) return;

        /*
            continue showing ads after each interval
         */
        showMaxInterstitial();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: the export panel, then the options panel, and
        // only then the exit dialog.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            closeFrameLayout();
        } else if(moreOptionsContainer.getVisibility() == View.VISIBLE) {
            // Hidden at once without the slide animation that moreOptions uses.
            moreOptionsContainer.setVisibility(View.GONE);
        } else {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getString(R.string.app_exit_title))
                    .setMessage(getString(R.string.subscriptionMessage))
                    .setPositiveButton(getString(R.string.subscribe_exit_page), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri uri =
                                    Uri.parse("https://video.example/channel/developer?sub_confirmation=1");
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            // The activity finishes after launching the link, so choosing either
                            // button closes the app.
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }


    /**
     * Returns the instance stored by onCreate, or null if no MainActivity has been created yet.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    /**
     * Refreshes only the row at adapterPosition in the current adapter.
     */
    public void dataSetChanged() {
        recyclerViewAdapter.notifyItemChanged(adapterPosition);
    }


    /*
        This will show hint popup when user click on hint button on toolbar
   */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void showHint() {
        // Inflates the shared hints layout and hides its "do not show" checkbox and label, because
        // this dialog is opened on demand.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View hintView = getLayoutInflater().inflate(R.layout.hints, null, false);
            CheckBox chartTitle_hintFragment = hintView.findViewById(R.id.doNotShow_hint);
            TextView chartTitleLabel_hintFragment = hintView.findViewById(R.id.checkBoxLabel);
            TextView cancel = hintView.findViewById(R.id.btnCancel_hint);
            TextView heading_hints = hintView.findViewById(R.id.heading_hints);
            chartTitle_hintFragment.setVisibility(View.GONE);
            chartTitleLabel_hintFragment.setVisibility(View.GONE);
            heading_hints.setText(getString(R.string.hints));

            builder.setView(hintView);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } catch (OutOfMemoryError error) {
            // An OutOfMemoryError while inflating the layout is printed, and no dialog is shown.
            System.out.println("Out of memory error");
        }
    }

    // animate more options container
    public void moreOptions() {
        // Toggles the options panel by sliding it 1000 px horizontally over 500 ms and rotating
        // the toolbar arrow to match.
        if (moreOptionsContainer.getVisibility() == View.VISIBLE) {
            btnMoreOptions.setRotation(0);
            // Closing slides the panel right by 1000 px and marks it GONE only when the animation
            // ends, so it stays visible while moving.
            moreOptionsContainer.animate().translationXBy(1000).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    moreOptionsContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            }).start();
        } else {
            // Opening starts 1000 px to the right, becomes visible as the animation starts and
            // slides back to translation 0.
            moreOptionsContainer.setTranslationX(1000);
            btnMoreOptions.setRotation(180);
            moreOptionsContainer.animate().translationXBy(-1000).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    moreOptionsContainer.setVisibility(View.VISIBLE);
                }
            }).start();
        }

    }

    /**
     * Become a patreon message
     */
    private void becomePatreon() {
        // Confirmation dialog; only the Support button opens the supporter page in a browser.
        new AlertDialog.Builder(this)
                .setTitle("Become a Supporter on PATREON...")
                .setMessage("Become one of the Supporter of the developer so that the developer can continue making these types of applications for free.")
                .setPositiveButton("Support", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openURL("https://patreon.example/developer");
                    }
                }).setNegativeButton("Cancel", null).show();
    }


    // open the url in the browser
    private void openURL(String url) {
        // Opens the address with ACTION_VIEW, which the system routes to a browser or a matching
        // app.
        Uri uri =
                Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Show support the dev message after 5 times..
     */
    private void displayRemoveAdReminder() {

        // Nothing is scheduled once ads are removed.
        if (sharedPreferences.getBoolean("is_ads_removed", false)) return;

        try {
            // The check runs 200 ms after onCreate, after the counter has been incremented on a
            // non-first launch.
            handler.postDelayed(new Runnable() {
                @SuppressLint({"ResourceType", "NewApi"})
                @Override
                public void run() {


                    // Shows on counter values divisible by 5, so every fifth launch. The dialog
                    // ignores taps outside it and closes only with its button.
                    if (sharedPreferences.getInt("counter", 3) % 5 == 0) {
                        // Show the reminder on every fifth launch
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(getString(R.string.support_the_dev))
                                .setMessage(getString(R.string.support_the_dev_message))
                                .setNegativeButton(getString(R.string.ok), null)
                                .show().setCanceledOnTouchOutside(false);
                    }
                }
            }, 200);
        } catch (WindowManager.BadTokenException e) {
            System.out.println("Null pointer exception");
        }
    }


    /**
     * AppLovin Max
     */
    MaxInterstitialAd maxInterstitialAd;

    /**
     * Creates a new interstitial, replacing the field, and starts loading it. Loaded ads are shown
     * only from onResume through showMaxInterstitial.
     */
    private void requestMaxInterstitialOnly() {

        // Create the interstitial object with the ad unit ID as a parameter
        maxInterstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);

        // Load the interstitial ad
        maxInterstitialAd.loadAd();
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Schedule to show the interstitial ad again after the interval
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Reload for the next time
                        requestMaxInterstitialOnly();
                    }
                }, interstitialInterval);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
    }

    /**
     * Returns quietly when MAX has not created an ad yet, which happens 15 s after SDK setup, or
     * when the current ad has not finished loading.
     */
    private void showMaxInterstitial() {
        if (maxInterstitialAd == null) {
            return;
        }
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
        }
    }

    /**
     * Remove Ads
     */
    private void connectGooglePlayBilling() {
        // When setup succeeds, fetches product details; on disconnect, connects again by calling
        // itself.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // A response code 0 indicates that the request was successful.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connectGooglePlayBilling();
            }
        });
    }

    /**
     * Opens the Play purchase sheet for the given product; the result arrives in the listener
     * built in onCreate, which calls verifyPayment.
     */
    private void lunchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(MainActivity.this, flowParams);
    }


    private void getProducts() {
        // Queries details for the listed SKUs as one-time in-app products.
        skuList.add(ITEM_SKU_REMOVE_ADS_ID);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        /*
                         each item in the skuDetailsList will be Sku item.
                         */
                        for (SkuDetails skuDetails : skuDetailsList) {
                            // Replaces the empty placeholder listener from onCreate, so the
                            // remove-ads button does nothing until the details have loaded.
                            if (skuDetails.getSku().equals(ITEM_SKU_REMOVE_ADS_ID)) {
                                /**
                                 * Remove ads button clicked
                                 */
                                btnRemoveAds.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (isFrameLayoutVisible) return;
                                        if (moreOptionsContainer.getVisibility() == View.VISIBLE) moreOptions();
                                        // An owner sees a thank-you dialog instead of a second
                                        // purchase flow.
                                        if (isAdsRemoved) {
                                            new AlertDialog.Builder(MainActivity.this)
                                                    .setTitle("Already Purchased!")
                                                    .setMessage("Thanks for purchasing premium version!\nEnjoy Ad-free Chart Maker\n\nIf you want to further support the developer, subscribe my Youtube Channel! Thanks " + "\u2764")
                                                    .setNegativeButton("OK", null)
                                                    .setCancelable(false)
                                                    .show();
                                        } else {
                                            lunchPurchaseFlow(skuDetails);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Acknowledges a completed purchase and records the ad removal. Purchases that are pending, or
     * already acknowledged, leave the flag as it is here; checkProducts sets it from owned
     * purchases at startup.
     */
    private void verifyPayment(Purchase item) {

        // Pending purchases are skipped until they reach PURCHASED.
        if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!item.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(item.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Saved only after Play accepts the acknowledgement; the preference
                            // and the static flag change together.
                            SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("is_ads_removed", true);
                            isAdsRemoved = true;
                            editor.apply();
                        }
                    }
                });
            }
        }


    }


    /**
     * Check if products already purchased...
     */

    private void checkProducts() {

        // A separate client whose purchase listener does nothing; it is used only to query
        // purchases the user already owns.
        BillingClient finalBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, list) -> {

        }).build();
        // Held in the field only until onCreate builds the purchase-listening client, which
        // replaces it.
        this.billingClient = finalBillingClient;


        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    finalBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
                        // An empty result clears the removal flag. With a non-empty list, the flag
                        // is set only when the remove-ads purchase is found; it is never cleared
                        // there.
                        if (list.size() == 0) {
                            editor.putBoolean("is_ads_removed", false);
                            isAdsRemoved = false;
                        } else {
                            for (Purchase purchase : list) {
                                // Only the first SKU of each purchase is compared.
                                String mSku = purchase.getSkus().get(0);
                                if (mSku.equals(ITEM_SKU_REMOVE_ADS_ID)
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                                    editor.putBoolean("is_ads_removed", true);
                                    isAdsRemoved = true;
                                }
                            }
                        }
                        // All changes are applied once after the loop.
                        editor.apply();
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }


    /**
     * Initialize max
     */
    private void initializeMax() {
        // Initialize the SDK with the app context
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Sets MAX as the mediation provider, initializes the SDK, and requests the first
        // interstitial 15 s after initialization completes.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestMaxInterstitialOnly();
                    }
                }, 15000);
            }
        });
    }

}
