/*
 * A bank account form with name, opening bank and card number fields, and no presenter or server
 * call. The toolbar's save action checks the fields, posts the trimmed values as an EventBus
 * AccountEvent and closes the screen, so the values reach other screens through the event and not
 * through an activity result.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.EditCheckUtil;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.open_bank_ed)
    EditText openBankEd;
    @BindView(R.id.card_num_ed)
    EditText cardNumEd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; this screen only collects input.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("银行账户");
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // Name and opening bank must both be non-blank after trimming, or a toast asks for
                // input and the screen stays open.
                if (!TextUtils.isEmpty(nameEd.getText().toString().trim()) && !TextUtils.isEmpty(openBankEd.getText().toString().trim())) {
                    // EditCheckUtil.checkBankCard decides whether the card number is accepted; a
                    // rejected number keeps the screen open.
                    if (EditCheckUtil.checkBankCard(cardNumEd.getText().toString().trim())) {
                        // The event carries name, bank and card number in that order, each
                        // trimmed, and the screen closes only after it has been posted.
                        EventBus.getDefault().post(new EventClass.AccountEvent(nameEd.getText().toString().trim(),
                                openBankEd.getText().toString().trim(), cardNumEd.getText().toString().trim()));
                        finish();
                    } else {
                        ToastUtils.showLong("请输入正确的银行卡号!");
                    }
                } else {
                    ToastUtils.showLong("请输入内容!");
                }
            }
        });
    }
}
