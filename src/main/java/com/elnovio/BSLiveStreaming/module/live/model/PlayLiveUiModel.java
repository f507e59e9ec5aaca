/*
 * Declares no members and only ties BaseModel to the IPlayLiveUiContract.Model type.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveUiContract;

public class PlayLiveUiModel extends BaseModel implements IPlayLiveUiContract.Model {

}
