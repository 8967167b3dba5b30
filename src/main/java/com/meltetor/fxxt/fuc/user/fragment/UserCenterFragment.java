/*
 * Shows and edits the logged-in member's profile. baseInit registers the page in the static
 * instance, covers the content with a loading view and requests the profile; showData then sets
 * the avatar and rebuilds the row list through addRow. An editable row's tap goes to edit, which
 * asks for a new value in a dialog and passes it to update. update posts that one field, and on
 * success broadcasts an event and reloads through initData. The password row starts the
 * change-password page through CommonNoTitleActivity.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.entity.UserInfoEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料 (flag 17): the member's own data from act=member_info op=display, avatar first. Tapping
 * 姓名, 性别, 身份证号, 邮箱, 微信 or 支付宝 edits it (act=member_info op=update); 修改密码 opens flag 18.
 * instance is the page while it is open, so ModifyPasswordFragment can close it after a password
 * change.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Holds the latest opened page. Being static it outlives the fragment, so onDestroy clears it.
     */
    public static UserCenterFragment instance;

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.user_center_content)
    ScrollView content;
    @BindView(R.id.user_center_head)
    ImageView userHead;
    @BindView(R.id.user_center_rows)
    LinearLayout rows;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        instance = this;
        // The left title icon closes the hosting activity rather than just this fragment.
        metitle.setlImgClick((View view) -> mContext.finish());
        // The loading state is set up over content and shown before initData starts the request
        // whose callbacks replace it.
        initLoadingView(content);
        showLoading();
        initData();
    }

    /**
     * Closes the page that shows this fragment.
     */
    public void finish() {
        // Does nothing while mContext is null.
        if (mContext != null) {
            mContext.finish();
        }
    }

    @OnClick(R.id.user_center_pwd)
    public void onClick() {
        // The flag inside TitleEntity selects which fragment the shared no-title activity shows.
        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.ModifyPasswordFragment));
    }

    /**
     * Called at first load, after each successful update and from the error view's retry; every
     * successful reply rebuilds the rows through showData.
     */
    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "display");
        postData("http://shop.example/api.php", hashMap)
                .execute(new JsonCallback<Result<UserInfoEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<UserInfoEntity.DataBean> result, Call call, Response response) {
                        // closeView runs for both outcomes. A reply without data shows the
                        // server's message as the empty state instead of rows.
                        closeView();
                        if (result.data == null) {
                            showEmptyView(result.message);
                        } else {
                            showData(result.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast(e.getMessage());
                        // Retry shows the loading view again and repeats the same request; there
                        // is no limit on attempts.
                        showNetWorkError((View v) -> {
                            showLoading();
                            initData();
                        });
                    }
                });
    }

    private void showData(UserInfoEntity.DataBean data) {
        // A null or empty avatar URL falls back to the default head image. A URL is loaded with
        // both disk and memory cache skipped, so the image is fetched again on every load.
        if (data.tx != null && !data.tx.isEmpty()) {
            Glide.with(mContext.getApplication()).load(data.tx)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .placeholder(R.mipmap.loading2).error(R.mipmap.default_header)
                    .into(userHead);
        } else {
            userHead.setImageResource(R.mipmap.default_header);
        }
        // Old rows are removed first because showData runs again after each update; without this,
        // every row would be appended a second time.
        rows.removeAllViews();
        addRow("手机号", data.mobile, null);
        addRow("会员等级", data.level_name, null);
        addRow("姓名", data.realname, "realname");
        // Code 1 is 男 and 2 is 女. Any other value gives "", which addRow shows as 未填写 because this
        // row is editable.
        addRow("性别", data.gender == 1 ? "男" : data.gender == 2 ? "女" : "", "gender");
        addRow("身份证号", data.sfz, "sfz");
        addRow("邮箱", data.email, "email");
        addRow("微信", data.weixin, "weixin");
        addRow("支付宝", data.alipay, "alipay");
        // Bank name and number are joined by a space, with nulls as empty, then trimmed. For
        // example, bank_name "A" and bank null give "A " trimmed to "A"; with both missing the row
        // is blank, since it is read-only.
        addRow("银行卡", ((data.bank_name == null ? "" : data.bank_name) + " " + (data.bank == null ? "" : data.bank)).trim(), null);
        addRow("注册时间", DateUtil.stampToDateDetail(data.createtime), null);
    }

    /**
     * key is the member_info update field the row edits, null for a row that cannot be edited.
     */
    private void addRow(String label, String value, String key) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_row, rows, false);
        ((TextView) row.findViewById(R.id.user_center_label)).setText(label);
        // Empty means null or "". Editable empty rows show 未填写, and read-only ones stay blank. The
        // edit dialog then starts from "" rather than from the placeholder.
        boolean empty = value == null || value.isEmpty();
        ((TextView) row.findViewById(R.id.user_center_value)).setText(empty ? (key == null ? "" : "未填写") : value);
        // Only rows with a key get a listener, so tapping a read-only row does nothing.
        if (key != null) {
            row.setOnClickListener((View v) -> edit(label, key, empty ? "" : value));
        }
        rows.addView(row);
    }

    private void edit(String label, String key, String value) {
        // Gender is picked from a two-item list instead of typed. which is 0 for 男 and 1 for 女, so
        // which + 1 sends the same 1 and 2 codes that showData reads.
        if ("gender".equals(key)) {
            new AlertDialog.Builder(mContext).setTitle(label).setItems(new String[]{"男", "女"},
                    (DialogInterface dialog, int which) -> update(key, String.valueOf(which + 1))).show();
            return;
        }
        // Other fields get a single-line box prefilled with the current value. 确定 sends the
        // trimmed text even if it is unchanged, and 取消 only closes the dialog.
        EditText editText = new EditText(mContext);
        editText.setText(value);
        editText.setSingleLine(true);
        new AlertDialog.Builder(mContext).setTitle("修改" + label).setView(editText)
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> update(key, editText.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }

    /**
     * act=member_info op=update with the one changed field; on success the page and the 个人中心
     * tab (MyEventTools 5) reload.
     */
    private void update(String key, String value) {
        // Shown before the request; both callbacks dismiss it.
        showProgressDialog("数据提交中,请稍后...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "update");
        // Only the edited field is sent, under the row's key, for example gender=2.
        hashMap.put(key, value);
        postData("http://shop.example/api.php", hashMap)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Result<String> result, Call call, Response response) {
                        dismissProgressDialog();
                        toast(result.message);
                        // Runs on any completed reply, whatever result.message says; the message
                        // is only shown as a toast.
                        EventBus.getDefault().post(new MyEventTools(5));
                        initData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the rows stay as they were, no reload happens, and the error
                        // text is shown as a toast.
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The check ensures that destroying an older page cannot wipe a newer page's registration.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
