/*
 * Shows the app's version, a website link and a phone number, and turns taps on the link and
 * number into browse and dial intents. onCreate reads the version name and code once. onCreateView
 * inflates the layout and uses MyUtils.isAlternateEdition() to choose the website text and whether
 * the phone row is shown. It then formats the version line from the values read in onCreate. Both
 * tap handlers act on the text currently shown in their own view, so that text decides where the
 * intent goes.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class AboutUsFragment extends BaseFragment {
    private String versionName;
    private int versionCode;
    private TextView websiteView;
    private TextView telNumberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.about_us);
        // If either lookup throws, the fields keep their defaults (null name, code 0), and the
        // version line is still formatted with them.
        try {
            versionName = MyUtils.getVersionName((Context) getActivity());
            versionCode = MyUtils.getVersionCode(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        TextView versionView = (TextView) view.findViewById(R.id.tv_version);
        telNumberView = (TextView) view.findViewById(R.id.tv_telnumber);
        websiteView = (TextView) view.findViewById(R.id.tv_website_aboutUs);
        // In the alternate edition the whole phone row is hidden, so the dial handler below cannot
        // be reached there.
        view.findViewById(R.id.ll_phone).setVisibility(MyUtils.isAlternateEdition() ? View.GONE : View.VISIBLE);
        websiteView.setText(MyUtils.isAlternateEdition() ? R.string.webSiteContentWeiJia : R.string.webSiteContent);
        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The link target is the displayed website text itself, trimmed. If no app can
                    // handle it, the exception is caught and a toast is shown instead.
                    String url = websiteView.getText().toString().trim();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.noApplicationLinkFound);
                }
            }
        });
        // versionName and versionCode were filled in onCreate, which runs before this method.
        versionView.setText(getString(R.string.version, versionName, versionCode));
        telNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Prefixing "tel:" turns the shown number into a dial URI. ACTION_DIAL only
                    // opens the dialer with the number filled in and does not place the call.
                    String url = "tel:" + telNumberView.getText();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.noApplicationLinkFound);
                }
            }
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; in every case the item is
                // still passed on to the superclass.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
}
