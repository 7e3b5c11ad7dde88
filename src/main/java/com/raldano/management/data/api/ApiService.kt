/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each suspend method becomes one
 * request whose route, path segments, query string and body come from its annotations. Retrofit
 * generates the implementation, and the configured converter turns the data model types into
 * request bodies and back. Every method returns Response<T>, so a non-2xx status does not throw:
 * callers check isSuccessful and then read body() or errorBody(). Network failures still surface
 * as exceptions from the suspending call. The interface keeps no state, and nothing here enforces
 * an order between calls.
 */
package com.raldano.management.data.api

import com.raldano.management.data.model.AestheticTestInterpretRequest
import com.raldano.management.data.model.AestheticTestInterpretResponse
import com.raldano.management.data.model.AestheticTestPairRequest
import com.raldano.management.data.model.AestheticTestPairResponse
import com.raldano.management.data.model.AnalyticsTrackRequest
import com.raldano.management.data.model.CaptchaResponse
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.ClothingCreate
import com.raldano.management.data.model.ClothingListResponse
import com.raldano.management.data.model.CompleteOutfitRequest
import com.raldano.management.data.model.DeleteAccountRequest
import com.raldano.management.data.model.Follow
import com.raldano.management.data.model.FollowCreate
import com.raldano.management.data.model.FollowerItem
import com.raldano.management.data.model.FollowingItem
import com.raldano.management.data.model.Friend
import com.raldano.management.data.model.FriendCreate
import com.raldano.management.data.model.FriendNotificationsResponse
import com.raldano.management.data.model.GoodsMattingPostBody
import com.raldano.management.data.model.GoodsMattingPostResponse
import com.raldano.management.data.model.LoginRequest
import com.raldano.management.data.model.LoginResponse
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.OutfitDeleteCheck
import com.raldano.management.data.model.OutfitUpdate
import com.raldano.management.data.model.OutfitWearLog
import com.raldano.management.data.model.OutfitWearLogCreate
import com.raldano.management.data.model.Post
import com.raldano.management.data.model.PostClothingRatingStats
import com.raldano.management.data.model.PostComment
import com.raldano.management.data.model.PostCommentCreate
import com.raldano.management.data.model.PostCreate
import com.raldano.management.data.model.PostOutfitRatingStats
import com.raldano.management.data.model.ReferenceCopyToWardrobeRequest
import com.raldano.management.data.model.ReferenceCopyToWardrobeResponse
import com.raldano.management.data.model.RegisterPhoneRequest
import com.raldano.management.data.model.SceneRecommendationsRequest
import com.raldano.management.data.model.SceneRecommendationsResponse
import com.raldano.management.data.model.SmartOutfitRequest
import com.raldano.management.data.model.SmartOutfitResponse
import com.raldano.management.data.model.StylePersonality16Dto
import com.raldano.management.data.model.StyleQuizImageConfigDto
import com.raldano.management.data.model.StyleQuizTestRowDto
import com.raldano.management.data.model.StyleTagsCatalogResponse
import com.raldano.management.data.model.UnreadCountResponse
import com.raldano.management.data.model.UploadImagesResponse
import com.raldano.management.data.model.User
import com.raldano.management.data.model.UserInfo
import com.raldano.management.data.model.UserMessageItem
import com.raldano.management.data.model.UserProfile
import com.raldano.management.data.model.UserProfileCreate
import com.raldano.management.data.model.UserUpdate
import com.raldano.management.data.model.VoteResultsResponse
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeAnalytics
import com.raldano.management.data.model.WardrobeClothingAdd
import com.raldano.management.data.model.WardrobeCreate
import com.raldano.management.data.model.WardrobeDetail
import com.raldano.management.data.model.WardrobeUpdate

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every route begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL itself carries. Methods are suspend functions and must be called
 * from a coroutine.
 */
interface ApiService {
    /**
     * The credentials go out as the serialized LoginRequest body. The reply type is shared with
     * registerPhone, so both sign-in routes hand callers the same LoginResponse shape.
     */
    @POST("/api/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginResponse>
    
    /**
     * The path carries no user id, so the server picks which user to return from the request
     * itself.
     */
    @GET("/api/users/me")
    suspend fun getCurrentUser(): Response<User>
    
    /** 审美测评：请求成对的穿搭结果 */
    @POST("/api/aesthetic-test/pair")
    suspend fun postAestheticTestPair(@Body body: AestheticTestPairRequest): Response<AestheticTestPairResponse>
    
    /** 审美测评：请求测评结果解读 */
    @POST("/api/aesthetic-test/interpret")
    suspend fun postAestheticTestInterpret(
        @Body body: AestheticTestInterpretRequest,
    ): Response<AestheticTestInterpretResponse>
    
    /** 风格测试题型/题目/选项。 */
    @GET("/api/style-quiz/personality-tests")
    suspend fun getStyleQuizPersonalityTests(): Response<List<StyleQuizTestRowDto>>
    
    /** 风格测试图片迭代配置。 */
    @GET("/api/style-quiz/image-config")
    suspend fun getStyleQuizImageConfig(): Response<StyleQuizImageConfigDto>
    
    /** 十六种人格类型清单。 */
    @GET("/api/style-quiz/personality-16-types")
    suspend fun getStyleQuizPersonality16Types(): Response<List<StylePersonality16Dto>>
    
    /** 埋点事件上报。 */
    @POST("/api/analytics/track")
    suspend fun trackAnalytics(@Body body: AnalyticsTrackRequest): Response<Map<String, Any>>
    
    /**
     * The body is a free-form string map, so only the callers fix the key names the server reads.
     * A misspelt key still compiles and is sent as it is.
     */
    @POST("/api/users/me/bind-phone")
    suspend fun bindPhone(@Body body: Map<String, String>): Response<Map<String, Any>>
    
    /**
     * This is the only form-encoded call here. Both passwords travel as the fields old_password
     * and new_password of an application/x-www-form-urlencoded body, not as a serialized object.
     */
    @POST("/api/users/me/change-password")
    @FormUrlEncoded
    suspend fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String
    ): Response<Map<String, Any>>
    
    /**
     * The Int is written into the path: userId 42 requests /api/users/42/wardrobes.
     */
    @GET("/api/users/{user_id}/wardrobes")
    suspend fun getUserWardrobes(@Path("user_id") userId: Int): Response<List<Wardrobe>>
    
    /**
     * Unlike getUserWardrobes, this sends no user id at all.
     */
    @GET("/api/wardrobes")
    suspend fun getWardrobes(): Response<List<Wardrobe>>
    
    /**
     * Returns WardrobeDetail, while the list, create and update calls return the plain Wardrobe
     * type.
     */
    @GET("/api/wardrobes/{id}")
    suspend fun getWardrobeDetail(@Path("id") id: Int): Response<WardrobeDetail>
    
    @POST("/api/wardrobes")
    suspend fun createWardrobe(@Body wardrobe: WardrobeCreate): Response<Wardrobe>
    
    @PUT("/api/wardrobes/{id}")
    suspend fun updateWardrobe(@Path("id") id: Int, @Body wardrobe: WardrobeUpdate): Response<Wardrobe>
    
    /**
     * Like every Map<String, Any> reply in this interface, the result is an untyped JSON object,
     * so callers look up keys and cast the values themselves.
     */
    @DELETE("/api/wardrobes/{id}")
    suspend fun deleteWardrobe(@Path("id") id: Int): Response<Map<String, Any>>
    
    /**
     * Adding sends the item description as a body. Removal, below, names both the wardrobe and the
     * clothing ids in the path and sends no body.
     */
    @POST("/api/wardrobes/{id}/clothing")
    suspend fun addClothingToWardrobe(
        @Path("id") id: Int, 
        @Body data: WardrobeClothingAdd
    ): Response<Map<String, Any>>
    
    @DELETE("/api/wardrobes/{wardrobe_id}/clothing/{clothing_id}")
    suspend fun removeClothingFromWardrobe(
        @Path("wardrobe_id") wardrobeId: Int,
        @Path("clothing_id") clothingId: Int
    ): Response<Map<String, Any>>

    /**
     * Nullable filters are left out of the URL when null. skip, limit, order and
     * include_reference_catalog always have a value, so they are always sent. For example,
     * getClothingList(skip = 100) requests
     * ?skip=100&limit=100&order=asc&include_reference_catalog=false. Passing order = null drops
     * the order parameter entirely. styleTagsAny is one string, so callers must join several tags
     * into it themselves.
     */
    @GET("/api/clothing")
    suspend fun getClothingList(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("search") search: String? = null,
        @Query("clothing_type") clothing_type: String? = null,
        @Query("brand") brand: String? = null,
        @Query("suitable_gender") suitable_gender: String? = null,
        @Query("field") field: String? = null,
        @Query("value") value: String? = null,
        @Query("sort_by") sort_by: String? = null,
        @Query("order") order: String? = "asc",
        @Query("include_reference_catalog") includeReferenceCatalog: Boolean = false,
        @Query("style_tags_any") styleTagsAny: String? = null
    ): Response<ClothingListResponse>

    @GET("/api/clothing/style-tags-catalog")
    suspend fun getStyleTagsCatalog(): Response<StyleTagsCatalogResponse>

    @GET("/api/clothing/{id}")
    suspend fun getClothing(@Path("id") id: Int): Response<Clothing>
    
    @POST("/api/clothing")
    suspend fun createClothing(@Body clothing: ClothingCreate): Response<Clothing>
    
    /**
     * The unnamed file part must be a MultipartBody.Part that already carries its own form name
     * and filename. Each metadata part is left out of the request when null, so a bare call
     * uploads only the image. The reply is a raw ResponseBody that callers parse themselves.
     */
    @Multipart
    @POST("/api/clothing/create-from-image")
    suspend fun createClothingFromImage(
        @Part file: MultipartBody.Part,
        @Part("clothing_type") clothing_type: RequestBody? = null,
        @Part("suitable_gender") suitable_gender: RequestBody? = null,
        @Part("brand") brand: RequestBody? = null,
        @Part("size") size: RequestBody? = null,
        @Part("wardrobe_id") wardrobe_id: RequestBody? = null
    ): Response<ResponseBody>
    
    /**
     * Update reuses ClothingCreate as its body, so it sends the same field set as creation rather
     * than a separate update type.
     */
    @PUT("/api/clothing/{id}")
    suspend fun updateClothing(@Path("id") id: Int, @Body clothing: ClothingCreate): Response<Clothing>
    
    @DELETE("/api/clothing/{id}")
    suspend fun deleteClothing(@Path("id") id: Int): Response<Map<String, Any>>

    /**
     * Listing and delisting both post no body; the id in the path alone selects the item.
     */
    @POST("/api/clothing/{id}/list")
    suspend fun listingClothing(@Path("id") id: Int): Response<Map<String, Any>>

    @POST("/api/clothing/{id}/delist")
    suspend fun delistingClothing(@Path("id") id: Int): Response<Map<String, Any>>

    /**
     * Copies a reference item into a wardrobe, with both the item and the target described only by
     * the request body.
     */
    @POST("/api/clothing/reference-copy-to-wardrobe")
    suspend fun referenceCopyToWardrobe(
        @Body body: ReferenceCopyToWardrobeRequest,
    ): Response<ReferenceCopyToWardrobeResponse>

    /**
     * The list itself is the request body, not wrapped in an object, so ids 3 and 7 go out as a
     * bare array of those two numbers.
     */
    @POST("/api/clothing/batch-delete")
    suspend fun batchDeleteClothing(@Body ids: List<Int>): Response<Map<String, Any>>
    
    /**
     * field is required and always sent. The other filters are left out when null, so
     * getFieldValues("brand") sends only ?field=brand.
     */
    @GET("/api/clothing/field-values")
    suspend fun getFieldValues(
        @Query("field") field: String,
        @Query("search") search: String? = null,
        @Query("clothing_type") clothing_type: String? = null,
        @Query("brand") brand: String? = null,
        @Query("suitable_gender") suitable_gender: String? = null
    ): Response<FieldValuesResponse>
    
    /**
     * Both recommendation routes take the same clothing id and return untyped maps, so callers
     * must know each reply's keys.
     */
    @GET("/api/clothing/{id}/recommendations")
    suspend fun getRecommendations(@Path("id") id: Int): Response<Map<String, Any>>
    
    @GET("/api/clothing/{id}/fine-recommendations")
    suspend fun getFineRecommendations(@Path("id") id: Int): Response<Map<String, Any>>
    
    /**
     * The fully qualified kotlin.collections.Map is the same type as the Map used elsewhere. The
     * body is a string-to-string map, so callers send any position values as text.
     */
    @PUT("/api/wardrobes/{wardrobe_id}/clothing/{clothing_id}/position")
    suspend fun updateWardrobeClothingPosition(
        @Path("wardrobe_id") wardrobeId: Int,
        @Path("clothing_id") clothingId: Int,
        @Body body: kotlin.collections.Map<String, String>
    ): Response<kotlin.collections.Map<String, Any>>

    /**
     * All three filters default to null. A bare call therefore sends no query string and leaves
     * season, sorting and order to the server.
     */
    @GET("/api/outfits")
    suspend fun getOutfits(
        @Query("season") season: String? = null,
        @Query("sort_by") sortBy: String? = null,
        @Query("order") order: String? = null
    ): Response<List<Outfit>>
    
    /**
     * Unlike getOutfits, every parameter has a non-null default and is always sent. A bare call
     * requests ?skip=0&limit=50&sort_by=total_votes&order=desc.
     */
    @GET("/api/outfits/vote-results")
    suspend fun getVoteResults(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50,
        @Query("sort_by") sortBy: String = "total_votes",
        @Query("order") order: String = "desc"
    ): Response<VoteResultsResponse>
    
    /**
     * year and month are required and always sent. The reply is a map from string keys to lists of
     * wear logs, and callers read the keys as the server returns them.
     */
    @GET("/api/outfits/calendar")
    suspend fun getOutfitCalendar(
        @Query("year") year: Int,
        @Query("month") month: Int
    ): Response<kotlin.collections.Map<String, List<OutfitWearLog>>>
    
    @GET("/api/outfits/{outfit_id}")
    suspend fun getOutfitDetail(@Path("outfit_id") outfitId: Int): Response<Outfit>
    
    @POST("/api/outfits")
    suspend fun createOutfit(@Body outfit: OutfitCreate): Response<Outfit>
    
    @PUT("/api/outfits/{outfit_id}")
    suspend fun updateOutfit(@Path("outfit_id") outfitId: Int, @Body outfit: OutfitUpdate): Response<Outfit>
    
    /**
     * delete_wear_logs is always sent: false unless the caller passes true.
     */
    @DELETE("/api/outfits/{outfit_id}")
    suspend fun deleteOutfit(
        @Path("outfit_id") outfitId: Int,
        @Query("delete_wear_logs") deleteWearLogs: Boolean = false
    ): Response<Map<String, Any>>
    
    /**
     * A separate GET returning OutfitDeleteCheck. deleteOutfit does not call it, so any check
     * before deleting is up to the caller.
     */
    @GET("/api/outfits/{outfit_id}/delete-check")
    suspend fun checkOutfitDeletable(@Path("outfit_id") outfitId: Int): Response<OutfitDeleteCheck>
    
    /**
     * Records a wear log against the outfit id in the path and returns the stored OutfitWearLog.
     */
    @POST("/api/outfits/{outfit_id}/wear")
    suspend fun recordOutfitWear(
        @Path("outfit_id") outfitId: Int,
        @Body wearLog: OutfitWearLogCreate
    ): Response<OutfitWearLog>
    
    /**
     * This method and generateSmartOutfit post to the same route with different request and
     * response types. Which shape is sent, and how the reply is parsed, depends only on which
     * method the caller picks.
     */
    @POST("/api/smart-outfit/generate")
    suspend fun generateSceneRecommendations(@Body request: SceneRecommendationsRequest): Response<SceneRecommendationsResponse>
    
    @POST("/api/smart-outfit/generate")
    suspend fun generateSmartOutfit(@Body request: SmartOutfitRequest): Response<SmartOutfitResponse>
    
    /**
     * Completion returns the same SceneRecommendationsResponse type as
     * generateSceneRecommendations, so one parsing path can serve both.
     */
    @POST("/api/smart-outfit/complete-outfit")
    suspend fun completeOutfit(@Body request: CompleteOutfitRequest): Response<SceneRecommendationsResponse>
    
    @GET("/api/outfit-tips/random")
    suspend fun getRandomOutfitTip(): Response<OutfitTipResponse>
    
    /**
     * Every parameter is nullable with a null default. A bare call sends no query string, and each
     * filter is added only when set, e.g. userId = 5 with followOnly = true sends
     * ?user_id=5&follow_only=true.
     */
    @GET("/api/posts")
    suspend fun getPosts(
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("user_id") userId: Int? = null,
        @Query("follow_only") followOnly: Boolean? = null,
        @Query("privacy") privacy: String? = null,
        @Query("sort_by") sortBy: String? = null,
        @Query("order") order: String? = null
    ): Response<List<Post>>
    
    @GET("/api/posts/{post_id}")
    suspend fun getPostDetail(@Path("post_id") postId: Int): Response<Post>
    
    @POST("/api/posts")
    suspend fun createPost(@Body post: PostCreate): Response<Post>
    
    @DELETE("/api/posts/{post_id}")
    suspend fun deletePost(@Path("post_id") postId: Int): Response<Map<String, Any>>
    
    /**
     * This clothing rating-stats route and the outfit one below differ only in the second path
     * segment and id, and each returns its own stats type.
     */
    @GET("/api/posts/{post_id}/clothing/{clothing_id}/rating-stats")
    suspend fun getPostClothingRatingStats(
        @Path("post_id") postId: Int,
        @Path("clothing_id") clothingId: Int
    ): Response<PostClothingRatingStats>
    
    @GET("/api/posts/{post_id}/outfits/{outfit_id}/rating-stats")
    suspend fun getPostOutfitRatingStats(
        @Path("post_id") postId: Int,
        @Path("outfit_id") outfitId: Int
    ): Response<PostOutfitRatingStats>
    
    /**
     * The rating goes out as a string-to-Int map whose key names only callers define. The reply is
     * typed Any, so callers get whatever the converter produced and must cast it.
     */
    @POST("/api/posts/{post_id}/clothing/{clothing_id}/rate")
    suspend fun ratePostClothing(
        @Path("post_id") postId: Int,
        @Path("clothing_id") clothingId: Int,
        @Body body: Map<String, Int>
    ): Response<Any>
    
    @POST("/api/posts/{post_id}/outfits/{outfit_id}/rate")
    suspend fun ratePostOutfit(
        @Path("post_id") postId: Int,
        @Path("outfit_id") outfitId: Int,
        @Body body: Map<String, Int>
    ): Response<Any>
    
    @GET("/api/posts/{post_id}/comments")
    suspend fun getPostComments(@Path("post_id") postId: Int): Response<List<PostComment>>
    
    @POST("/api/posts/{post_id}/comments")
    suspend fun createPostComment(
        @Path("post_id") postId: Int,
        @Body comment: PostCommentCreate
    ): Response<PostComment>
    
    /**
     * A POST with no body. Every call is identical, so whether the post ends up liked is decided
     * by the server.
     */
    @POST("/api/posts/{post_id}/like")
    suspend fun togglePostLike(@Path("post_id") postId: Int): Response<Map<String, Any>>
    
    /**
     * Post and comment complaints both send a free-form string map body. Only the path differs: a
     * post id or a comment id.
     */
    @POST("/api/posts/{post_id}/complaint")
    suspend fun createPostComplaint(
        @Path("post_id") postId: Int,
        @Body body: Map<String, String>
    ): Response<Map<String, Any>>
    
    /**
     * This asks to unfreeze one post by id. requestUnfreeze further down sends no id and targets
     * the current user's account route instead.
     */
    @POST("/api/posts/{post_id}/request-unfreeze")
    suspend fun requestPostUnfreeze(@Path("post_id") postId: Int): Response<Map<String, Any>>
    
    /**
     * Like batchDeleteClothing, the id list is the whole body.
     */
    @POST("/api/posts/batch-delete")
    suspend fun batchDeletePosts(@Body postIds: List<Int>): Response<Map<String, Any>>
    
    @POST("/api/comments/{comment_id}/complaint")
    suspend fun createCommentComplaint(
        @Path("comment_id") commentId: Int,
        @Body body: Map<String, String>
    ): Response<Map<String, Any>>
    
    /**
     * The vote is a bare string-to-Int map with no outfit id in the path, so the ids travel only
     * inside the body keys callers choose.
     */
    @POST("/api/outfits/vote")
    suspend fun voteOutfit(@Body voteData: Map<String, Int>): Response<Map<String, Any>>
    
    @GET("/api/followers")
    suspend fun getFollowers(): Response<List<FollowerItem>>
    
    @GET("/api/following")
    suspend fun getFollowing(): Response<List<FollowingItem>>
    
    /**
     * skip and limit are always sent, 0 and 20 by default, and search is added only when non-null.
     */
    @GET("/api/users")
    suspend fun getUsers(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("search") search: String? = null
    ): Response<List<UserInfo>>
    
    @POST("/api/follow")
    suspend fun followUser(@Body follow: FollowCreate): Response<Follow>
    
    /**
     * Unfollowing names the followed user's id in the path, while following sends a FollowCreate
     * body.
     */
    @DELETE("/api/follow/{following_id}")
    suspend fun unfollowUser(@Path("following_id") followingId: Int): Response<Map<String, Any>>
    
    @POST("/api/friends")
    suspend fun addFriend(@Body friend: FriendCreate): Response<Friend>
    
    @GET("/api/friends")
    suspend fun getFriends(): Response<List<Friend>>
    
    @GET("/api/friends/notifications")
    suspend fun getFriendNotifications(): Response<FriendNotificationsResponse>
    
    @DELETE("/api/friends/{friend_id}")
    suspend fun removeFriend(@Path("friend_id") friendId: Int): Response<Map<String, Any>>
    
    @GET("/api/messages/unread-count")
    suspend fun getUnreadMessageCount(): Response<UnreadCountResponse>
    
    /**
     * Always sends skip and limit, 0 and 100 by default, so a bare call fetches at most the first
     * hundred messages the server returns.
     */
    @GET("/api/messages")
    suspend fun getMessages(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 100
    ): Response<List<UserMessageItem>>
    
    /**
     * Marks one message as read by its user_message_id with a body-less PUT.
     */
    @PUT("/api/messages/{user_message_id}/read")
    suspend fun markMessageRead(@Path("user_message_id") userMessageId: Int): Response<Map<String, Any>>
    
    @GET("/api/user-profile")
    suspend fun getUserProfile(): Response<UserProfile>
    
    /**
     * A single POST serves both creating and updating the profile. refreshUserProfile, below, is a
     * PUT with no body.
     */
    @POST("/api/user-profile")
    suspend fun createOrUpdateUserProfile(@Body profile: UserProfileCreate): Response<UserProfile>
    
    @PUT("/api/user-profile/refresh")
    suspend fun refreshUserProfile(): Response<UserProfile>
    
    /**
     * The part must carry its own form name and filename, as in createClothingFromImage.
     */
    @Multipart
    @POST("/api/users/me/avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): Response<Map<String, Any>>
    
    @PUT("/api/users/me")
    suspend fun updateCurrentUser(@Body user: UserUpdate): Response<User>
    
    /**
     * The new name goes in a string map body, and the reply is the updated User.
     */
    @PUT("/api/users/me/username")
    suspend fun updateUsername(@Body body: Map<String, String>): Response<User>
    
    /**
     * Each element of the list becomes its own part of one multipart request, so several images
     * upload in a single call.
     */
    @Multipart
    @POST("/api/upload-images")
    suspend fun uploadImages(@Part files: List<MultipartBody.Part>): Response<UploadImagesResponse>

    /**
     * POST and DELETE share this route: the POST sends a GoodsMattingPostBody and returns a typed
     * reply, and the DELETE sends nothing and returns a raw body.
     */
    @POST("/api/clothing/{clothing_id}/goods-matting")
    suspend fun postGoodsMatting(
        @Path("clothing_id") clothingId: Int,
        @Body body: GoodsMattingPostBody,
    ): Response<GoodsMattingPostResponse>
    
    @DELETE("/api/clothing/{clothing_id}/goods-matting")
    suspend fun deleteGoodsMatting(
        @Path("clothing_id") clothingId: Int,
    ): Response<ResponseBody>
    
    /**
     * A multipart upload that also carries query parameters. target is left out when null, but
     * image_index is always sent, so callers must pass an index even when target is absent.
     */
    @Multipart
    @PUT("/api/clothing/{clothing_id}/cropped-image")
    suspend fun uploadCroppedImage(
        @Path("clothing_id") clothingId: Int,
        @Part file: MultipartBody.Part,
        @Query("target") target: String?,
        @Query("image_index") imageIndex: Int
    ): Response<ResponseBody>
    
    /**
     * Phone registration returns LoginResponse, the same type as login, so callers can handle both
     * sign-in paths the same way.
     */
    @POST("/api/register-phone")
    suspend fun registerPhone(@Body request: RegisterPhoneRequest): Response<LoginResponse>
    
    /**
     * Both the request and the reply are string maps, so the keys on each side are fixed only by
     * callers and the server.
     */
    @POST("/api/send-verification-code")
    suspend fun sendVerificationCode(@Body request: Map<String, String>): Response<Map<String, String>>
    
    @GET("/api/captcha")
    suspend fun getCaptcha(): Response<CaptchaResponse>
    
    /**
     * q is left out when null, and limit is always sent, 500 by default.
     */
    @GET("/api/weather/cities")
    suspend fun getWeatherCities(
        @Query("q") q: String? = null,
        @Query("limit") limit: Int = 500
    ): Response<WeatherCitiesResponse>
    
    /**
     * location is left out when null, and date_index is always sent, 0 by default.
     */
    @GET("/api/weather/current")
    suspend fun getCurrentWeather(
        @Query("location") location: String? = null,
        @Query("date_index") dateIndex: Int = 0
    ): Response<WeatherResponse>
    
    @POST("/api/feedback")
    suspend fun submitFeedback(@Body body: FeedbackCreate): Response<FeedbackResponse>
    
    @POST("/api/users/me/request-unfreeze")
    suspend fun requestUnfreeze(): Response<Map<String, Any>>
    
    /**
     * Freezing needs no body, while deleteAccount, below, requires a DeleteAccountRequest body.
     */
    @POST("/api/users/me/freeze")
    suspend fun freezeAccount(): Response<Map<String, Any>>
    
    @POST("/api/account/delete")
    suspend fun deleteAccount(@Body body: DeleteAccountRequest): Response<Map<String, Any>>
    
    /**
     * Analytics are fetched per wardrobe id, with that id as the only input.
     */
    @GET("/api/wardrobes/{wardrobe_id}/analytics")
    suspend fun getWardrobeAnalytics(@Path("wardrobe_id") wardrobeId: Int): Response<WardrobeAnalytics>
}
