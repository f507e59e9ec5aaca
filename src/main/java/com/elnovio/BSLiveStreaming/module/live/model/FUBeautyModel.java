/*
 * Declares no members, so it adds nothing beyond BaseModel and the contract's Model type.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.elnovio.BSLiveStreaming.module.live.contract.IFUBeautyContract;

public class FUBeautyModel extends BaseModel implements IFUBeautyContract.Model {
}
