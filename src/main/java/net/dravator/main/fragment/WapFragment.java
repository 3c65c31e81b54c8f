/*
 * Shows a web page in a WebView with JavaScript enabled. A progress bar stays visible until the
 * page finishes, or is hidden from the start when isHide is set. When hasComParam is 1, the user
 * id and the app version are added as query parameters.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.dravator.ls.activity.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.PackageUtil;

/**
 * 网页展示fragment
 */
public class WapFragment extends Fragment
{
    private String      url;
    private boolean     isHide;
    private int         hasComParam;
    private ProgressBar pbLoading;

    public WapFragment()
    {
    }

    public WapFragment(String url, boolean isHide, int hasComParam)
    {
        this.url = url;
        this.isHide = isHide;
        this.hasComParam = hasComParam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wap_fragment_layout, container, false);
        pbLoading = (ProgressBar) view.findViewById(R.id.pbLoading);
        if (isHide)
        {
            pbLoading.setVisibility(View.GONE);
        }
        WebView webView = (WebView) view.findViewById(R.id.wvContent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Fires for every finished page, including links followed inside the view, because
                // a WebViewClient keeps navigation in the WebView.
                pbLoading.setVisibility(View.GONE);
            }
        });
        String loadUrl = url;
        // Only the value 1 adds parameters; any other value loads url unchanged.
        if (hasComParam == 1)
        {
            // 公共参数: 用户id和版本号
            UserModel user = UIApplication.getInstance().getUserModel();
            // The separator depends on whether url already has a query: "a?x=1" becomes
            // "a?x=1&userId=7&version=<versionName>"; with no user, userId=0 is sent.
            loadUrl += (url.contains("?") ? "&" : "?") + "userId=" + (user == null ? 0 : user.getUserId())
                + "&version=" + PackageUtil.getPackageInfo().versionName;
        }
        webView.loadUrl(loadUrl);
        return view;
    }
}
