/*
 * Groups the model, presenter and view roles for uploading images; only the view declares a
 * method, which receives the UploadImageBean result.
 */
package com.calvotia.read.model.img;

import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.entity.UploadImageBean;

public interface UploadImageContract {

    public interface IUploadImageModel {
    }

    public interface IUploadImagePresenter {
    }

    public interface IUploadImageView extends IBaseView {
        void uploadImages(UploadImageBean uploadImageBean);
    }
}
