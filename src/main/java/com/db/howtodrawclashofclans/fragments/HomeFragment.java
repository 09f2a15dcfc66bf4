/*
 * Builds the home screen: a lesson list made from two parallel arrays, a banner slider and
 * optional dialog filled from one remote JSON response, and two link buttons. A list tap opens
 * LessonActivity at once, or, when an interstitial ad has loaded, stores the chosen lesson in pId
 * and pLength, shows the ad and opens the lesson from onAdClosed. Every onResume creates and loads
 * a new ad, which clears isAdsLoaded until onAdLoaded sets it. Each slide finds its banner again
 * through a string index kept in its bundle.
 */
package com.db.howtodrawclashofclans.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.db.howtodrawclashofclans.LessonActivity;
import com.db.howtodrawclashofclans.MarketingActivity;
import com.db.howtodrawclashofclans.R;
import com.db.howtodrawclashofclans.adapters.ClashAdapter;
import com.db.howtodrawclashofclans.data.Clash;
import com.db.howtodrawclashofclans.data.Marketing;
import com.db.howtodrawclashofclans.utils.OnResponseListener;
import com.db.howtodrawclashofclans.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import dardan.marketing.DbLibMarket;
import dardan.marketing.DbLibMarketing;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main fragment
 */
public class HomeFragment extends HDFragment implements View.OnClickListener {

    private ListView listView;
    private SliderLayout sliderLayout;
    /**
     * names and steps are parallel: index i gives the lesson title, its step count and the asset
     * path clash-i, so both arrays must keep the same length and order.
     */
    private String[] names = new String[]{"BARBARIAN KING", "HEALER", "BALLOON", "DRAGON", "ARCHER QUEEN", "GRAND WARDEN", "GIANT", "BARBARIAN",
            "ARCHER", "BABY DRAGON", "GOLEM", "WIZARD", "MINER", "MINION", "VALKYRIE", "P.E.K.K.A", "HOG RIDER", "LAVA HOUND", "BOWLER", "WITCH", "X-BOW", "WALL BREAKER"};
    /**
     * Each count is shown as "N Steps" and passed to LessonActivity as N + 1; e.g. index 0,
     * BARBARIAN KING, shows "21 Steps" and sends length 22.
     */
    private int[] steps = new int[]{21, 24, 24, 20, 26, 26, 8, 11, 10, 11, 26, 17, 18, 14, 15, 16, 20, 16, 15, 11, 10, 13};
    private InterstitialAd mInterstitialAd;
    /**
     * True from onAdLoaded until the next tap shows the ad, a new ad replaces it, a load fails or
     * the ad leaves the app.
     */
    private boolean isAdsLoaded = false;

    /**
     * Private and only ever assigned false in this class; onNavigateScreen checks it before
     * opening a lesson.
     */
    private boolean fromTournament = false;

    /**
     * The lesson index and length chosen by the tap that showed the ad, held until onAdClosed
     * navigates.
     */
    private int pId;
    private int pLength;

    /**
     * Banners in response order; slide bundles store indexes into this list, so it must not be
     * reordered after the slider is built.
     */
    private ArrayList<Marketing> marketingList;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a lesson or from the ad starts a fresh ad
        // request.
        onInterstitialAdsInit();
    }

    /**
     * On create view
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState Saved instance state
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // view is the inherited field that setupViews reads from.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        setupViews();
        return view;
    }


    /**
     * Setup views
     */
    private void setupViews() {
        listView = view.findViewById(R.id.main_list_view);
        ArrayList<Clash> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String steps = this.steps[i] + " Steps";
            // The asset path depends on the list position matching the array index.
            String img = "instructionimages/clash-" + i;
            list.add(new Clash(img, name, steps));
        }
        listView.setAdapter(new ClashAdapter(list, getActivity()));
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an ad ready, navigation is deferred: the tap stores the target, shows the
                // ad and clears the flag, so later taps navigate directly until a later onResume
                // loads another ad.
                if (isAdsLoaded) {
                    //Show ad, set display to false and wait for the new one to load
                    fromTournament = false;
                    pId = position;
                    // Same plus one as the direct branch, so both paths pass the same length.
                    pLength = steps[position] + 1;
                    showInterstitial();
                    isAdsLoaded = false;
                } else {
                    Intent intent = new Intent(getActivity(), LessonActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("length", steps[position] + 1);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.main_rate).setOnClickListener(this);
        view.findViewById(R.id.main_htdcr).setOnClickListener(this);
        sliderLayout = view.findViewById(R.id.slider);
        // The banner request starts only after the list is set up; its response fills the slider
        // later through the listener.
        getImageStatus();
    }

    private void getImageStatus() {
        Utils.withImages(getActivity(), new OnResponseListener() {
            @Override
            public void onResponse(String response, int method, boolean result) {
                // The raw response is logged whether or not the request succeeded; only a true
                // result is parsed.
                Log.d("STATUS", "" + response);
                if (result)
                    getImages(response);
            }
        });
    }

    /**
     * Fills marketingList from the "images" array, shows the optional dialog described by the
     * "htdcoc" object, then builds one slide per distinct title. A JSONException, such as a
     * missing key, stops parsing at that point but is caught, so the slider is still built from
     * the banners already added; if "images" itself is missing the list stays empty and no slide
     * is added.
     */
    private void getImages(String response) {
        marketingList = new ArrayList<Marketing>();
        try {
            final JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("images");
            for (int i = 0; i < jsonArray.length(); i++) {
                String title = jsonArray.getJSONObject(i).getString("title");
                String imageUrl = jsonArray.getJSONObject(i).getString("image_url");
                String description = jsonArray.getJSONObject(i).getString("description");
                String actionLink = jsonArray.getJSONObject(i).getString("action_link");
                String buttonName = jsonArray.getJSONObject(i).getString("button_name");
                marketingList.add(new Marketing(title, imageUrl, description, actionLink, buttonName));
            }

            // Read after the banner loop, so a missing or malformed "htdcoc" object skips the
            // dialog but keeps every parsed banner.
            boolean hasDialog = json.getJSONObject("htdcoc").getBoolean("has_dialog");
            if (hasDialog) {
                String title = json.getJSONObject("htdcoc").getString("title");
                String imgUrl = json.getJSONObject("htdcoc").getString("image_url");
                final String actionUrl = json.getJSONObject("htdcoc").getString("action_url");
                String message = json.getJSONObject("htdcoc").getString("message");
                // Keys are read exactly as the response spells them.
                String positiveMsg = json.getJSONObject("htdcoc").getString("postive");
                String negativeMsg = json.getJSONObject("htdcoc").getString("negative");
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the dialog_home layout supply the visible
                // shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_home);
                // A blank or whitespace-only image address hides the image view instead of loading
                // the placeholder.
                if (imgUrl.trim().length() == 0)
                    dialog.findViewById(R.id.dialog_home_img).setVisibility(View.GONE);
                else {
                    dialog.findViewById(R.id.dialog_home_img).setVisibility(View.VISIBLE);
                    UrlImageViewHelper.setUrlDrawable(dialog.findViewById(R.id.dialog_home_img), imgUrl, R.drawable.cover);
                }
                ((TextView) dialog.findViewById(R.id.dialog_home_title)).setText(title);
                ((TextView) dialog.findViewById(R.id.dialog_home_message)).setText(message);
                ((Button) dialog.findViewById(R.id.dialog_home_positive)).setText(positiveMsg);
                ((Button) dialog.findViewById(R.id.dialog_home_negative)).setText(negativeMsg);
                dialog.findViewById(R.id.dialog_home_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the link without dismissing the dialog; only the negative button
                        // closes it.
                        DbLibMarketing.goToWebsite(getActivity(), actionUrl);
                    }
                });
                dialog.findViewById(R.id.dialog_home_negative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keyed by title, so banners sharing a title collapse into one slide showing the image of
        // the last such banner, and HashMap iteration means slides need not follow response order.
        HashMap<String, String> file_maps = new HashMap<String, String>();
        for (int i = 0; i < marketingList.size(); i++)
            file_maps.put(marketingList.get(i).getTitle(), marketingList.get(i).getImageUrl());
        Log.d("Size", file_maps.size() + " SIZEE" + marketingList.size());
        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // The index string was stored by getImageId; e.g. the slide for the
                            // third banner carries "2", so that banner's fields are sent to
                            // MarketingActivity.
                            int id = Integer.parseInt(slider.getBundle().get("extra") + "");
                            Intent i = new Intent(getActivity(), MarketingActivity.class);
                            i.putExtra("mbn", marketingList.get(id).getButtonName());
                            i.putExtra("mau", marketingList.get(id).getActionLink());
                            i.putExtra("md", marketingList.get(id).getDescription());
                            i.putExtra("mtitle", marketingList.get(id).getTitle());
                            i.putExtra("miu", marketingList.get(id).getImageUrl());
                            startActivity(i);
                        }
                    });
            // The bundle must exist before getBundle is written to on the next line.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", getImageId(name));
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
    }

    /**
     * Returns the index of the first banner whose title equals name, as a string, or an empty
     * string when none match; every name passed here comes from a title in marketingList, so one
     * is always found.
     */
    private String getImageId(String name) {
        Log.d("Name", name);
        String id = "";
        for (int i = 0; i < marketingList.size(); i++)
            if (marketingList.get(i).getTitle().equals(name)) {
                id = i + "";
                break;
            }
        Log.d("Name", id);
        return id;
    }

    /**
     * Init intersititial ads
     */
    public void onInterstitialAdsInit() {

        // Called on each resume, and each call creates a new InterstitialAd that replaces the
        // previous one.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.ad_unit_id));

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(getActivity());
        // Reset so taps navigate directly while this ad is loading.
        isAdsLoaded = false;
        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_id));

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("5C640209632C215A281F073852A56848")
                .build();
        adRequest.isTestDevice(getActivity());
        mInterstitialAd.loadAd(adRequest);

        // Drives the deferred path: onAdLoaded enables it, a load failure or leaving the app
        // disables it, and onAdClosed opens the stored lesson.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Log.d("Ads", "onAdClosed");
                // The lesson opens only once the user closes the ad, using the target stored at
                // tap time.
                onNavigateScreen();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isAdsLoaded = false;
                Log.d("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                isAdsLoaded = false;
                Log.d("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.d("Ads", "onAdLoaded");
                isAdsLoaded = true;
            }
        });
    }

    /**
     * Show interstitial ad
     */
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // isLoaded is checked here as well because the flag and the ad's own state are tracked
            // separately.
            mInterstitialAd.show();
        }
    }

    /**
     * Uses pId and pLength from the last ad-path tap, and skips navigation when fromTournament is
     * set.
     */
    private void onNavigateScreen() {
        if (!fromTournament){
            Intent intent = new Intent(getActivity(), LessonActivity.class);
            intent.putExtra("id", pId);
            intent.putExtra("length", pLength);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons registered in setupViews; any other id does nothing.
        switch (v.getId()) {
            case R.id.main_rate:
                DbLibMarket.rate(getActivity());
                break;
            case R.id.main_htdcr:
                // Fixed store listing address, opened through the same helper as the banner links.
                String url = "https://play.google.com/store/apps/details?id=com.db.howtodrawclashroyale";
                Log.d("Sending", url);
                DbLibMarketing.goToWebsite(getActivity(), url);
                break;
        }
    }
}
