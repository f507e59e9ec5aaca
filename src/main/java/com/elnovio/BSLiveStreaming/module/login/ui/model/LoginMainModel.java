/*
 * Serves as the main login screen's model with only BaseModel behaviour, since its contract
 * declares no methods.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginMainContract;

public class LoginMainModel extends BaseModel implements ILoginMainContract.Model {
}
