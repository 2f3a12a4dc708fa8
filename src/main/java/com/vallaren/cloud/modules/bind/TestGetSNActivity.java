/*
 * Test screen that creates or deletes a device record through the app API path "test/god". The
 * create button posts a form with type "creat", parses the JSON data of the reply and shows its
 * "sn" in the edit box. The delete button posts type "delete" with the trimmed sn from that box,
 * so a create followed by a delete uses the sn just returned. Errors from both requests are
 * ignored.
 */
package com.vallaren.cloud.modules.bind;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.Map;

public class TestGetSNActivity extends Activity  implements View.OnClickListener {
    private EditText snEdit;

    /**
     * Built once per instance; both buttons post their forms to this same URL.
     */
    private String apiUrl = UrlApiConstant.buildAppApiUrl("test/god");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_get_sn);

        Button createBtn = (Button) findViewById(R.id.btn_binding_create);
        Button deleteBtn = (Button) findViewById(R.id.btn_binding_delete);
        snEdit = (EditText) findViewById(R.id.edit_binding_sn);
        createBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_binding_create:
                Map<String,String> params = new HashMap<>();
                // The type value is sent exactly as spelled here; no sn is needed for a create.
                params.put("type","creat");
                // OrigDataParser.INSTANCE hands the reply data to the callback as a raw string,
                // which is parsed with fastjson below.
                OkhttpUtil.getInstance().postForm(apiUrl, params, OrigDataParser.INSTANCE, new HttpCallback<String>() {
                    @Override
                    public void onError(@NonNull String message, int errorCode) {

                    }


                    @Override
                    public void onSuccess(@NonNull ApiResponse<String> response) {
                        JSONObject object = JSON.parseObject(response.getData());
                        String sn = (String)object.get("sn");
                        String cardframe_id = (String)object.get("carframe_id");

                        // Putting the new sn in the edit box is what lets the delete button act on
                        // it.
                        snEdit.setText(sn);


                    }
                });

                break;
            case R.id.btn_binding_delete:
                Map<String,String> params2 = new HashMap<>();
                params2.put("type","delete");
                // Whatever the box holds is sent, even when empty, after trimming surrounding
                // spaces.
                params2.put("sn",snEdit.getText().toString().trim());
                OkhttpUtil.getInstance().postForm(apiUrl, params2, OrigDataParser.INSTANCE, new HttpCallback<String>() {
                    @Override
                    public void onError(@NonNull String message, int errorCode) {

                    }


                    @Override
                    public void onSuccess(@NonNull ApiResponse<String> response) {
                        // The delete reply is parsed, but the screen is not updated, so the edit
                        // box still shows the sn that was sent.
                        JSONObject object = JSON.parseObject(response.getData());
                        String sn = (String)object.get("sn");
                        String cardframe_id = (String)object.get("carframe_id");

                    }
                });
                break;

        }
    }
}
