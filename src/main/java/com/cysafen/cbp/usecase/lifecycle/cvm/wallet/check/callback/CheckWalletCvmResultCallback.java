/*
 * Receives the result of a wallet check as a JSON object or a Failure.
 */
package com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface CheckWalletCvmResultCallback {

    void onSuccess(JSONObject jsonObject);

    void onFailure(Failure failure);
}
