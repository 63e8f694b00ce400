/*
 * Lets the user type a self-introduction and hands it back to the caller. The back view finishes
 * without setting a result, which the caller sees as not RESULT_OK. Save trims the text and
 * returns it with RESULT_OK.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.baseapp.R;

/**
 * Opened by step three with request code 1002: the mentor's self-introduction, handed back as the
 * "introduce" extra.
 */
public class ToBeMentorStepThreeIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_three_introduce;
    }

    /**
     * Looked up by hand in init, so it is null until init runs.
     */
    private EditText introduce;

    @Override
    public void init(Bundle savedInstanceState) {
        introduce = (EditText) findViewById(R.id.to_be_mentor_introduce_text);
    }

    @Override
    public void initListener() {
        findViewById(R.id.to_be_mentor_introduce_back).setOnClickListener(this);
        findViewById(R.id.to_be_mentor_introduce_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_be_mentor_introduce_back:
                finish();
                break;
            case R.id.to_be_mentor_introduce_save:
                Intent intent = new Intent();
                // Trimmed before returning. An empty box still returns RESULT_OK with an empty
                // string, and step three stores that as is.
                intent.putExtra("introduce", introduce.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
