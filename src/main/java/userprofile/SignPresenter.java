/*
 * Presenter for the sign screen that owns a SignV2Model; SignCallback and DispatchRunnable reach
 * its view field to show results.
 */
package userprofile;

import com.calvotia.common.presenter.BasePresenter;

import com.calvotia.read.model.me.SignV2Contract;
import com.calvotia.read.model.me.SignV2Model;

import java.text.SimpleDateFormat;

public class SignPresenter extends BasePresenter<SignV2Contract.ISignV2View> implements SignV2Contract.ISignV2Presenter {
    public final SignV2Model signModel;

    public SignPresenter() {
        new SimpleDateFormat("yyyy-MM-dd");
        signModel = new SignV2Model();
    }
}
