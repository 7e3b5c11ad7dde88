// Stand-in for the app's backend, for tests and the start command: follows, friends (mutual
// follows and explicit friend records), user search and new-follower notifications.
package backend

import com.google.gson.JsonObject

class FollowRec(val id: Int, val followerId: Int, val followingId: Int) {
    val createdAt: String = now()
}

class FriendRec(val id: Int, val user1: Int, val user2: Int) {
    val createdAt: String = now()
}

fun Store.friendIds(userId: Int): Set<Int> {
    val mutual = follows.values.filter { it.followerId == userId && follows(it.followingId, userId) }.map { it.followingId }
    val explicit = friends.values.filter { it.user1 == userId || it.user2 == userId }.map { if (it.user1 == userId) it.user2 else it.user1 }
    return (mutual + explicit).filter { users[it]?.deleted == false }.toSet()
}

private fun Store.friendRecord(a: Int, b: Int): FriendRec =
    friends.values.firstOrNull { (it.user1 == a && it.user2 == b) || (it.user1 == b && it.user2 == a) }
        ?: FriendRec(nextId("friend"), minOf(a, b), maxOf(a, b)).also { friends[it.id] = it }

private fun Store.friendJson(f: FriendRec, viewerId: Int): JsonObject {
    val other = if (f.user1 == viewerId) f.user2 else f.user1
    // A record made when mutual follows were first listed dates from the later of the two follows.
    val mutual = follows.values.filter { (it.followerId == viewerId && it.followingId == other) || (it.followerId == other && it.followingId == viewerId) }
    val since = if (mutual.size == 2) minOf(f.createdAt, mutual.maxOf { it.createdAt }) else f.createdAt
    return obj(
        "id" to f.id, "user1_id" to f.user1, "user2_id" to f.user2, "created_at" to f.createdAt,
        "friend_user" to users[other]?.let { userJson(it) }, "type" to "FRIEND", "user_id" to other,
        "friend_data" to obj("friends_since" to since),
    )
}

fun BackendStub.socialRoutes() {
    route("POST", "/api/follow") { c ->
        val target = store.user(c.obj().int("following_id") ?: throw HttpError(422, "缺少 following_id"))
        if (target.id == c.userId) throw HttpError(400, "不能关注自己")
        if (store.follows(c.userId, target.id)) throw HttpError(400, "已经关注了该用户")
        val f = FollowRec(store.nextId("follow"), c.userId, target.id)
        store.follows[f.id] = f
        val me = store.user(c.userId)
        store.notify(target.id, "新的关注", "${me.nickname ?: me.username} 关注了你", c.userId, false)
        obj("id" to f.id, "follower_id" to f.followerId, "following_id" to f.followingId, "created_at" to f.createdAt)
    }
    route("DELETE", "/api/follow/{following_id}") { c ->
        val target = c.id("following_id")
        if (!store.follows.values.removeIf { it.followerId == c.userId && it.followingId == target }) throw HttpError(404, "没有关注该用户")
        message("已取消关注", "following_id" to target)
    }
    route("GET", "/api/following") { c ->
        arr(store.follows.values.filter { it.followerId == c.userId }.mapNotNull { f ->
            store.users[f.followingId]?.takeIf { !it.deleted }?.let { u ->
                obj("id" to f.id, "user_id" to u.id, "username" to u.username, "nickname" to u.nickname, "avatar" to u.avatar, "created_at" to f.createdAt)
            }
        })
    }
    route("GET", "/api/followers") { c ->
        val list = store.follows.values.filter { it.followingId == c.userId }
        store.seenFollowers[c.userId] = list.maxOfOrNull { it.id } ?: 0
        arr(list.mapNotNull { f ->
            store.users[f.followerId]?.takeIf { !it.deleted }?.let { u ->
                obj("id" to f.id, "user_id" to u.id, "username" to u.username, "nickname" to u.nickname, "avatar" to u.avatar,
                    "created_at" to f.createdAt, "is_following" to store.follows(c.userId, u.id))
            }
        })
    }
    route("GET", "/api/users") { c ->
        val q = c.q("search")?.lowercase()
        val friends = store.friendIds(c.userId)
        val list = store.users.values.filter { !it.deleted && it.id != c.userId }
            .filter { q == null || it.username.lowercase().contains(q) || it.nickname?.lowercase()?.contains(q) == true }
        arr(list.drop(c.qInt("skip", 0)).take(c.qInt("limit", 20)).map { u ->
            obj("id" to u.id, "username" to u.username, "nickname" to u.nickname, "avatar" to u.avatar,
                "is_following" to store.follows(c.userId, u.id), "is_friend" to (u.id in friends), "created_at" to u.createdAt)
        })
    }
    route("GET", "/api/friends") { c ->
        val ids = store.friendIds(c.userId)
        store.seenFriends[c.userId] = ids.size
        // Followers who are not friends come too, as FOLLOWER.
        val followers = store.follows.values.filter { it.followingId == c.userId && it.followerId !in ids }.mapNotNull { f ->
            store.users[f.followerId]?.takeIf { !it.deleted }?.let { u ->
                obj("id" to f.id, "user1_id" to u.id, "user2_id" to c.userId, "created_at" to f.createdAt, "friend_user" to store.userJson(u),
                    "type" to "FOLLOWER", "user_id" to u.id, "follow_data" to obj("followed_at" to f.createdAt))
            }
        }
        arr(ids.map { store.friendJson(store.friendRecord(c.userId, it), c.userId) } + followers)
    }
    route("POST", "/api/friends") { c ->
        val other = store.user(c.obj().int("user_id") ?: throw HttpError(422, "缺少 user_id"))
        if (other.id == c.userId) throw HttpError(400, "不能添加自己为好友")
        if (other.id in store.friendIds(c.userId)) throw HttpError(400, "已经是好友了")
        store.friendJson(store.friendRecord(c.userId, other.id), c.userId)
    }
    route("DELETE", "/api/friends/{friend_id}") { c ->
        val other = c.id("friend_id")
        if (other !in store.friendIds(c.userId)) throw HttpError(404, "不是好友")
        store.friends.values.removeIf { (it.user1 == c.userId && it.user2 == other) || (it.user1 == other && it.user2 == c.userId) }
        store.follows.values.removeIf { it.followerId == c.userId && it.followingId == other }
        message("已删除好友", "friend_id" to other)
    }
    route("GET", "/api/friends/notifications") { c ->
        val newFollowers = store.follows.values.count { it.followingId == c.userId && it.id > (store.seenFollowers[c.userId] ?: 0) }
        val newFriends = maxOf(0, store.friendIds(c.userId).size - (store.seenFriends[c.userId] ?: 0))
        obj("has_new_followers" to (newFollowers > 0), "has_new_friends" to (newFriends > 0),
            "new_followers_count" to newFollowers, "new_friends_count" to newFriends)
    }
}
