package com.calvotia.read.model.login;

import com.calvotia.common.model.BaseModel;

import remote.LoginApi;

/**
 * Model side of LoginContract, inheriting request helpers from BaseModel.
 */
public class LoginModel extends BaseModel implements LoginContract.ILoginContractModel {
    private LoginApi loginApi;
}
