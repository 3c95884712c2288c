/*
 * A debug dialog that shows mUrl, passes it to a.a when the copy entry is tapped, and opens a
 * validator page for it through an ACTION_VIEW intent. The URL and an optional toast service are
 * set through chained setters before the dialog is first shown, because onCreate reads mUrl when
 * it builds the views.
 */
package com.sankuai.titans.base.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.clipboard.a;
import com.sankuai.titans.base.Titans;
import com.sankuai.titans.protocol.services.IToastService;
import com.sankuai.youxuan.R;

import java.net.URLEncoder;

public class DebugUrlDialog extends TitansDebugBaseDialog {

    /**
     * The encoded page URL is appended straight after this prefix, which ends with the url= query
     * key.
     */
    public static final String VALIDATE_URL = "https://validator.example/proxy/cases/url-validator/index.html?url=";
    public String mUrl;
    public IToastService toastService;

    public DebugUrlDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titans_debug_url_dialog);
        TextView urlTxt = findViewById(R.id.txt_url);
        urlTxt.setText(mUrl);
        TextView copyUrlTxt = findViewById(R.id.txt_copy);
        copyUrlTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception thrown by these calls is caught here. It is shown as a toast with
                // its message when a toast service exists, and it is reported to the statistics
                // service in either case.
                try {
                    a.a(getContext());
                    a.a(mUrl, "");
                    if (toastService != null) {
                        toastService.showLongToast(v, getContext().getString(R.string.titans_debug_save_to_clip));
                    }
                } catch (Exception e) {
                    if (toastService != null) {
                        toastService.showLongToast(v, getContext().getString(R.string.titans_debug_save_to_clip_error, e.getMessage()));
                    }
                    Titans.serviceManager().getStatisticsService().reportClassError("DebugUrlDialog", "onCreate", e);
                }
            }
        });
        TextView validateUrlTxt = findViewById(R.id.txt_doctor);
        validateUrlTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(VALIDATE_URL + URLEncoder.encode(mUrl));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });
    }

    public DebugUrlDialog setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public DebugUrlDialog setToastService(IToastService toastService) {
        this.toastService = toastService;
        return this;
    }
}
