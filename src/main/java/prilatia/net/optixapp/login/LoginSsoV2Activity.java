package prilatia.net.optixapp.login;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import prilatia.net.optixapp.R;

/**
 * The web sign-in screen: loads the address given in the "url" extra.
 */
public class LoginSsoV2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sso_v2);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
