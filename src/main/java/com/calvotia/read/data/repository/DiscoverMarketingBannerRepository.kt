package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService

class DiscoverMarketingBannerRepository (
     private  val apiServiceV2: ApiService
){

   /**
    * channelId is "1" when a caller leaves it out.
    */
   suspend fun getMarketingBanners(
        position: Int,
        channelId:String="1"
    )= apiServiceV2.getMarketingBanners(position, channelId)

}
