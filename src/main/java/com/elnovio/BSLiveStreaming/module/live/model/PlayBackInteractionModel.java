package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayBackInteractionContract;

/**
 * 回放页面交互Model
 */
public class PlayBackInteractionModel extends BaseModel implements IPlayBackInteractionContract.Model {




}
