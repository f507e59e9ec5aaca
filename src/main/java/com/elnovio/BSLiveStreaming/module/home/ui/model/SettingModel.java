/*
 * Model for the settings contract that adds no requests and only inherits BaseModel.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ISettingContract;

public class SettingModel extends BaseModel implements ISettingContract.Model {
}
