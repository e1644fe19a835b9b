/*
 * Declares the Retrofit endpoints for social features: comment/reply notices and other notices
 * with their counts and read marks, likes, favorites, browsing history, comments and replies,
 * electronic card lookup, and forward records. SocialApiHelper builds the client through
 * RetrofitHelper, and nothing is sent until a caller subscribes to a returned Observable. Paged
 * lists arrive as CommonPageBean inside BaseResult. Status checks and counts come back as a
 * String, and the electronic card call returns a plain list instead of a page. Like and favorite
 * checks take the target object's id as the UCF032 query value.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.RecordNumBean
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.entity.social.ECardBean
import com.brivilor.living.jm.entity.social.MessageBean
import com.brivilor.living.jm.entity.social.SocialParamsBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SocialApi {

    /**
     * 获取评论/回复消息提醒
     */
    @GET("PER/CHAT/NOTI/CM/V1/RECORD")
    fun getCommentReplyMessageList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<MessageBean>>>

    /**
     * 查看评论/回复消息提醒数量统计
     */
    @GET("PER/CHAT/NOTI/CM/V1/STATISTICS")
    fun getCommentReplyMessageNum(): Observable<BaseResult<RecordNumBean>>

    /**
     * 标记评论/回复消息为已读
     */
    @POST("PER/CHAT/NOTI/CM/V1/EDIT")
    fun setCommentReplyMessageRead(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 获取其他消息提醒
     */
    @GET("PER/CHAT/NOTI/V1/RECORD")
    fun getNoticeMessageList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<MessageBean>>>

    /**
     * 查看其他消息提醒数量统计
     */
    @GET("PER/CHAT/NOTI/V1/STATISTICS")
    fun getNoticeMessageNum(): Observable<BaseResult<RecordNumBean>>

    /**
     * 标记其他消息为已读
     */
    @POST("PER/CHAT/NOTI/V1/EDIT")
    fun setNoticeMessageRead(): Observable<BaseResult<Any>>

    /**
     * 创建点赞信息
     */
    @POST("PER/S/LIKE/COMMON/V1/CREATE")
    fun saveLikeInfo(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 我的点赞记录
     */
    @GET("PER/S/LIKE/PERSON/V1/QUERYA")
    fun getLikeRecord(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<SocialParamsBean>>>

    /**
     * 取消点赞
     */
    @POST("PER/S/LIKE/PERSON/V1/DELETE")
    fun deleteLikeInfo(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 查看是否已点赞
     */
    @GET("PER/S/LIKE/PERSON/V1/CHK")
    fun getLikeStatus(@Query("UCF032") likeObjId: String): Observable<BaseResult<String>>

    /**
     * 创建收藏信息
     */
    @POST("PER/S/ENSHRINE/PERSON/V1/CREATE")
    fun saveCollectInfo(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 根据条件我的收藏记录查询
     */
    @GET("PER/S/ENSHRINE/PERSON/V1/QUERY")
    fun getCollectRecord(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<SocialParamsBean>>>

    /**
     * 取消收藏
     */
    @POST("PER/S/ENSHRINE/PERSON/V1/DELETE")
    fun deleteCollectInfo(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 查看是否已收藏
     */
    @GET("PER/S/ENSHRINE/PERSON/V1/CHK")
    fun getCollectStatus(@Query("UCF032") collectObjId: String): Observable<BaseResult<String>>

    /**
     * 信息收藏热度
     */
    @GET("PER/S/ENSHRINE/JYJ/V1/COUNT")
    fun getCollectCount(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<String>>

    /**
     * 保存浏览记录
     */
    @POST("PER/S/BROWSER/PERSON/V1/CREATE")
    fun saveBrowserInfo(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 查看浏览记录
     */
    @GET("PER/S/BROWSER/PERSON/V1/QUERY")
    fun getBrowserRecord(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<SocialParamsBean>>>

    /**
     * 删除浏览记录
     */
    @POST("PER/S/BROWSER/PERSON/V1/DELETE")
    fun deleteBrowserHistory(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 查看评论
     */
    @GET("PER/S/CM/COMMON/V1/QUERY")
    fun getComment(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<CommentBean>>>

    /**
     * 查看回复
     */
    @GET("PER/S/CM/COMMON/V1/QUERYREPLY")
    fun getReplyList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<CommonPageBean<CommentBean>>>

    /**
     * 评论
     */
    @POST("PER/S/CM/PERSON/V1/CREATE")
    fun saveComment(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 回复评论
     */
    @POST("PER/S/CM/PERSON/V1/REPLY")
    fun saveReply(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 评论统计
     */
    @GET("PER/S/CM/PERSON/V1/STATISTICS")
    fun getCommentCount(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<String>>

    /**
     * 获取电子名片信息
     */
    @GET("PER/U/PER/EC/ORG/V1/DTL")
    fun getECardInfo(@Query("UCE385") orgId: String): Observable<BaseResult<MutableList<ECardBean>>>

    /**
     * 检查信息转发次数
     */
    @GET("PER/S/FW/JYJ/V1/COUNT")
    fun getForwardCount(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<String>>

    /**
     * 保存转发记录
     */
    @POST("PER/S/FW/PERSON/V1/CREATE")
    fun saveForwardingRecord(@Body body: RequestBody): Observable<BaseResult<String>>
}
