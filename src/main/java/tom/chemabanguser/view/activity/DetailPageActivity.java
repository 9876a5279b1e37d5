/*
 * Lets the user pick up to nine images in a three-column grid, preview or remove them, and on save
 * upload each one to Qiniu storage with the stored upload token. picList is the list the adapter
 * shows, the picker adds to and the upload loop walks. Each successful upload adds its key to
 * detail_page. When the success count reaches the last index, the keys are posted on EventBus as
 * DetailPageList, DetailPageWebActivity is closed through App, and this screen finishes. No
 * presenter is used; initPresenter returns null.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ImagePickerAdapter;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class DetailPageActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ImagePickerAdapter mAdapter;
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * The position the adapter reports for the add tile, matched in the click switch below.
     */
    public final static int IMAGE_ITEM_ADD = -1;
    /**
     * Caps the adapter and, minus the current count, sets how many more images the picker allows.
     */
    private int maxCount = 9;//默认显示9张
    /**
     * Keys of successful uploads, in the order their callbacks arrive, not the order of picList.
     */
    private List<String> detail_page = new ArrayList<>();
    private StringBuffer stringBuffer;
    /**
     * Counts successful upload callbacks in the current save.
     */
    private int upIndex = 0;


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_detail_page;
    }

    @Override
    protected void init() {
        mAdapter = new ImagePickerAdapter(this, picList, maxCount);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        Intent intent1 = new Intent(DetailPageActivity.this, ImageGridActivity.class);
                        ImagePicker.getInstance().setMultiMode(true);//false表示单选，true表示多选
                        // With 4 images already chosen, the picker allows 9 - 4 = 5 more.
                        ImagePicker.getInstance().setSelectLimit(maxCount - picList.size());//设置可以选择的图片数量
                        startActivityForResult(intent1, 1);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(DetailPageActivity.this, ImagePreviewDelActivity.class);
                        // The preview screen can delete images; its result comes back under
                        // RESULT_CODE_BACK and is handled below.
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended, so images chosen earlier stay.
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                //预览页面的返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview result replaces the whole list, which drops removed images.
                    // Clearing and refilling keeps picList the same object that was given to the
                    // adapter.
                    picList.clear();
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("图片编辑");
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // Saving with no images only shows a toast; nothing is uploaded.
                if(picList.isEmpty()){
                    ToastUtils.showShort("请上传图片!");
                }else{
                    upImg();
                }
            }
        });
    }

    private void upImg(){
        // Without a stored upload token, no upload is attempted.
        if(TextUtils.isEmpty(LoginHelper.getQn_token())){
            ToastUtils.showShort("上传图片失败");
        }else{
            // Resets the counter, the keys and the buffer on each save so a new attempt starts from
            // zero.
            upIndex = 0;
            detail_page.clear();
            Utils.showWaitDialog(this,"");
            stringBuffer = new StringBuffer();
            for (ImageItem imageItem:picList){
                try {
                    // Each key is the md5 of the current Unix seconds plus the file path, followed
                    // by ".jpg". Two images saved in the same second still get different keys as
                    // long as their paths differ. The last argument is the upload options, left
                    // null.
                    App.initQiniu().put(imageItem.path, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + imageItem.path) + ".jpg", LoginHelper.getQn_token(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if(info.isOK()){
                                detail_page.add(key);
                                // With 3 images, successes arrive while upIndex is 0, 1 and then
                                // 2; the third meets size - 1 = 2 and finishes the save.
                                if(upIndex == picList.size()-1){
                                    Utils.dissDiaLog();
                                    EventBus.getDefault().post(new EventClass.DetailPageList(detail_page));
                                    App.destoryActivity("DetailPageWebActivity");
                                    finish();
                                }
                                // The increment comes after the check, so the check sees only the
                                // earlier successes.
                                upIndex++;
                            }else{
                                // A failed callback hides the dialog and adds no key. Uploads
                                // already started for other images go on.
                                ToastUtils.showShort("上传图片失败!");
                                Utils.dissDiaLog();
                            }
                        }
                    },null);
                } catch (Exception e) {
                    // An exception from put affects only this image; the loop continues with the
                    // next one.
                    ToastUtils.showShort("上传图片失败!");
                    Utils.dissDiaLog();
                    e.printStackTrace();
                }

            }

        }
    }

}
