/*
 * Fills a NativeAdView from a native ad. It first registers each asset view found by id, then
 * reads every field and sets each view's visibility by whether that field is present. It attaches
 * the ad with setNativeAd only after that. Most text fields are read twice from adImpl.a, once to
 * test for null and again for the text, so a RemoteException on the second read leaves the view
 * visible with null text. The layout must hold these ids with matching view types (TextView,
 * Button, ImageView, RatingBar), or the casts below throw ClassCastException.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.e.b.a.e.a.xf;

import com.dalladex.shivaratriphotoeditor.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdBinder {
    public NativeAdBinder(c.e.b.a.a.z.b_2 nativeAd, NativeAdView popupView) {
        // The setters must run before the getters below, which return the views registered here.
        MediaView mediaView = popupView.findViewById(R.id.ad_media);
        popupView.setMediaView(mediaView);
        popupView.setHeadlineView(popupView.findViewById(R.id.ad_headline));
        popupView.setBodyView(popupView.findViewById(R.id.ad_body));
        popupView.setCallToActionView(popupView.findViewById(R.id.ad_call_to_action));
        popupView.setIconView(popupView.findViewById(R.id.ad_app_icon));
        popupView.setPriceView(popupView.findViewById(R.id.ad_price));
        popupView.setStarRatingView(popupView.findViewById(R.id.ad_stars));
        popupView.setStoreView(popupView.findViewById(R.id.ad_store));
        popupView.setAdvertiserView(popupView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) popupView.getHeadlineView();
        // The ad's texts are read from its remote delegate; failures are logged and treated as missing
        xf adImpl = (xf) nativeAd;
        String advertiser = null;
        String headline;
        try {
            headline = adImpl.a.c();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            headline = null;
        }
        // The headline gets no visibility check, so a null headline is set as empty text and the
        // view keeps whatever visibility the layout gave it.
        headlineView.setText(headline);

        String body;
        try {
            body = adImpl.a.f();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            body = null;
        }
        if (body == null) {
            // INVISIBLE keeps a missing field's space; only the icon uses GONE and collapses.
            popupView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            popupView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) popupView.getBodyView();
            String bodyText;
            try {
                bodyText = adImpl.a.f();
            } catch (RemoteException e) {
                c.e.b.a.a.v.a_2.t2("", e);
                bodyText = null;
            }
            bodyView.setText(bodyText);
        }

        String callToAction;
        try {
            callToAction = adImpl.a.j();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            callToAction = null;
        }
        // Call to action, price and store repeat the body's pattern: test the value, then hide the
        // view, or show it and read the value again.
        if (callToAction == null) {
            popupView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            popupView.getCallToActionView().setVisibility(View.VISIBLE);
            Button callToActionView = (Button) popupView.getCallToActionView();
            String callToActionText;
            try {
                callToActionText = adImpl.a.j();
            } catch (RemoteException e) {
                c.e.b.a.a.v.a_2.t2("", e);
                callToActionText = null;
            }
            callToActionView.setText(callToActionText);
        }

        // The icon comes from the ad's c_4 field instead of a call on adImpl.a, and its drawable b
        // is set as is.
        if (adImpl.c_4 == null) {
            popupView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) popupView.getIconView())
                    .setImageDrawable(adImpl.c_4.b);
            popupView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = adImpl.a.m();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            price = null;
        }
        if (price == null) {
            popupView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            popupView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) popupView.getPriceView();
            String priceText;
            try {
                priceText = adImpl.a.m();
            } catch (RemoteException e) {
                c.e.b.a.a.v.a_2.t2("", e);
                priceText = null;
            }
            priceView.setText(priceText);
        }

        String store;
        try {
            store = adImpl.a.k();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            store = null;
        }
        if (store == null) {
            popupView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            popupView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) popupView.getStoreView();
            String storeText;
            try {
                storeText = adImpl.a.k();
            } catch (RemoteException e) {
                c.e.b.a.a.v.a_2.t2("", e);
                storeText = null;
            }
            storeView.setText(storeText);
        }

        // The rating is read through nativeAd.a() twice, and a non-null Float is passed to the
        // RatingBar with floatValue.
        if (nativeAd.a() == null) {
            popupView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) popupView.getStarRatingView())
                    .setRating(nativeAd.a().floatValue());
            popupView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiserCheck;
        try {
            advertiserCheck = adImpl.a.g();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.t2("", e);
            advertiserCheck = null;
        }
        // Unlike the other fields, the advertiser view is made VISIBLE after its text is set. A
        // failed second read falls back to the null that advertiser started with.
        if (advertiserCheck == null) {
            popupView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) popupView.getAdvertiserView();
            try {
                advertiser = adImpl.a.g();
            } catch (RemoteException e) {
                c.e.b.a.a.v.a_2.t2("", e);
            }
            advertiserView.setText(advertiser);
            popupView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Comes last, after every asset view holds its content and visibility.
        popupView.setNativeAd(nativeAd);
    }
}
