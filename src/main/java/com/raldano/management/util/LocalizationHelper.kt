/*
 * Translates fixed interface strings into Chinese or English by looking them up in one read-only
 * table held by a singleton object. Each key is usually the Chinese text itself, and it maps to a
 * small map keyed by "zh" and "en". The plain lookup returns the text for the chosen language and
 * hands back the key unchanged when the table has no entry, so dynamic text passes through as it
 * is. The formatting overload first runs that same lookup and then fills in %d or %s placeholders
 * with String.format. If formatting throws, it returns the unformatted text. The table is built
 * once, when the object is first accessed, and no call changes it.
 */
package com.raldano.management.util

/**
 * 本地化辅助工具
 * 用于根据语言设置显示不同的标签文字
 * 仅使用固定映射，不使用运行时翻译
 */
object LocalizationHelper {

    // 固定的标签映射
    private val fixedLabels = mapOf(
        // 服装信息字段
        "ID" to mapOf("zh" to "ID", "en" to "ID"),
        "图片名称" to mapOf("zh" to "图片名称", "en" to "Image Name"),
        "姓名" to mapOf("zh" to "姓名", "en" to "Name"),
        "品牌" to mapOf("zh" to "品牌", "en" to "Brand"),
        "服装大类" to mapOf("zh" to "服装大类", "en" to "Clothing Type"),
        "具体品类" to mapOf("zh" to "具体品类", "en" to "Category"),
        "适合性别" to mapOf("zh" to "适合性别", "en" to "Suitable Gender"),
        "价格区间" to mapOf("zh" to "价格区间", "en" to "Price Range"),
        "穿着次数" to mapOf("zh" to "穿着次数", "en" to "Wear Count"),
        "创建时间" to mapOf("zh" to "创建时间", "en" to "Created Time"),
        "生日" to mapOf("zh" to "生日", "en" to "Birthday"),
        "适合人群" to mapOf("zh" to "适合人群", "en" to "Suitable Crowd"),
        "季节适用性" to mapOf("zh" to "季节适用性", "en" to "Season Suitability"),
        "适合场合" to mapOf("zh" to "适合场合", "en" to "Occasions"),
        "适合场景" to mapOf("zh" to "适合场景", "en" to "Scenes"),
        "相似品牌" to mapOf("zh" to "相似品牌", "en" to "Similar Brands"),
        "主要颜色" to mapOf("zh" to "主要颜色", "en" to "Main Color"),
        "主要颜色饱和度" to mapOf("zh" to "主要颜色饱和度", "en" to "Color Chroma"),
        "主要颜色明度" to mapOf("zh" to "主要颜色明度", "en" to "Color Lightness"),
        "次要颜色" to mapOf("zh" to "次要颜色", "en" to "Secondary Color"),
        "强调色" to mapOf("zh" to "强调色", "en" to "Accent Color"),
        "风格标签" to mapOf("zh" to "风格标签", "en" to "Style Tags"),
        "服装长度" to mapOf("zh" to "服装长度", "en" to "Length"),
        "合身度" to mapOf("zh" to "合身度", "en" to "Fit"),
        "材料" to mapOf("zh" to "材料", "en" to "Material"),
        "图案" to mapOf("zh" to "图案", "en" to "Pattern"),
        "细节特征" to mapOf("zh" to "细节特征", "en" to "Detail Features"),
        "衣领类型" to mapOf("zh" to "衣领类型", "en" to "Collar Type"),
        "袖子类型" to mapOf("zh" to "袖子类型", "en" to "Sleeve Type"),
        "袖子长度" to mapOf("zh" to "袖子长度", "en" to "Sleeve Length"),
        "袖口类型" to mapOf("zh" to "袖口类型", "en" to "Cuff Type"),
        "上装下摆类型" to mapOf("zh" to "上装下摆类型", "en" to "Hem Type"),
        "下装下摆类型" to mapOf("zh" to "下装下摆类型", "en" to "Hem Type"),
        "下装版型" to mapOf("zh" to "下装版型", "en" to "Pants Style"),
        "腰线类型" to mapOf("zh" to "腰线类型", "en" to "Waistline Type"),
        "鞋大类" to mapOf("zh" to "鞋大类", "en" to "Shoe Style"),
        "鞋细分类" to mapOf("zh" to "鞋细分类", "en" to "Shoe Details"),
        "鞋筒高度" to mapOf("zh" to "鞋筒高度", "en" to "Shaft Height"),
        "鞋跟高度" to mapOf("zh" to "鞋跟高度", "en" to "Heel Height"),
        "鞋头形状" to mapOf("zh" to "鞋头形状", "en" to "Toe Shape"),
        "鞋材料" to mapOf("zh" to "鞋材料", "en" to "Shoe Material"),
        "搭配角色" to mapOf("zh" to "搭配角色", "en" to "Outfit Role"),
        "搭配难度" to mapOf("zh" to "搭配难度", "en" to "Outfit Difficulty"),
        "流行趋势" to mapOf("zh" to "流行趋势", "en" to "Trend Status"),
        "审美维度" to mapOf("zh" to "审美维度", "en" to "Aesthetic dimensions"),
        "简/繁" to mapOf("zh" to "简/繁", "en" to "Simple / Ornate"),
        "冷/暖（配色）" to mapOf("zh" to "冷/暖（配色）", "en" to "Cool / Warm (color)"),
        "刚/柔" to mapOf("zh" to "刚/柔", "en" to "Structured / Soft"),
        "流行/经典" to mapOf("zh" to "流行/经典", "en" to "Trendy / Classic"),
        "建议搭配颜色" to mapOf("zh" to "建议搭配颜色", "en" to "Suggested Colors"),
        "搭配禁忌" to mapOf("zh" to "搭配禁忌", "en" to "Outfit Taboos"),
        "搭配关键词" to mapOf("zh" to "搭配关键词", "en" to "Outfit Keywords"),
        "搭配灵感" to mapOf("zh" to "搭配灵感", "en" to "Outfit Inspiration"),
        "上架时间" to mapOf("zh" to "上架时间", "en" to "Listing Time"),
        "下架时间" to mapOf("zh" to "下架时间", "en" to "Delisting Time"),
        "库存状态" to mapOf("zh" to "库存状态", "en" to "Stock Status"),
        "热度等级" to mapOf("zh" to "热度等级", "en" to "Popularity Level"),
        "价格" to mapOf("zh" to "价格", "en" to "Price"),
        "尺寸" to mapOf("zh" to "尺寸", "en" to "Size"),
        "购买日期" to mapOf("zh" to "购买日期", "en" to "Purchase Date"),
        "购买地点" to mapOf("zh" to "购买地点", "en" to "Purchase Location"),
        "保养说明" to mapOf("zh" to "保养说明", "en" to "Care Instructions"),
        "备注" to mapOf("zh" to "备注", "en" to "Notes"),
        "服装介绍" to mapOf("zh" to "服装介绍", "en" to "Description"),
        "综合评分" to mapOf("zh" to "综合评分", "en" to "Overall Rating"),

        // 分类标题
        "基本信息" to mapOf("zh" to "基本信息", "en" to "Basic Information"),
        "适用信息" to mapOf("zh" to "适用信息", "en" to "Suitability"),
        "颜色和风格" to mapOf("zh" to "颜色和风格", "en" to "Color & Style"),
        "设计信息" to mapOf("zh" to "设计信息", "en" to "Design"),
        "上装特征" to mapOf("zh" to "上装特征", "en" to "Top Features"),
        "下装特征" to mapOf("zh" to "下装特征", "en" to "Bottom Features"),
        "连衣裙特征" to mapOf("zh" to "连衣裙特征", "en" to "Dress Features"),
        "连体裤特征" to mapOf("zh" to "连体裤特征", "en" to "Jumpsuit Features"),
        "鞋类特征" to mapOf("zh" to "鞋类特征", "en" to "Shoe Features"),
        "搭配推荐信息" to mapOf("zh" to "搭配推荐信息", "en" to "Outfit Recommendations"),
        "状态信息" to mapOf("zh" to "状态信息", "en" to "Status"),
        "其他信息" to mapOf("zh" to "其他信息", "en" to "Other Information"),

        // AI归纳标题
        "推荐搭配" to mapOf("zh" to "推荐搭配", "en" to "Recommendations"),
        "精细推荐" to mapOf("zh" to "精细推荐", "en" to "Fine Recommendations"),
        "服装详情" to mapOf("zh" to "服装详情", "en" to "Clothing Details"),
        "日记记录" to mapOf("zh" to "日记记录", "en" to "Diary Records"),

        // 底部导航标签
        "服饰" to mapOf("zh" to "服饰", "en" to "Clothing"),
        "衣柜" to mapOf("zh" to "衣柜", "en" to "Wardrobe"),
        "搭配" to mapOf("zh" to "搭配", "en" to "Outfits"),
        "社区" to mapOf("zh" to "社区", "en" to "Community"),
        "我的" to mapOf("zh" to "我的", "en" to "Profile"),

        // 设置界面
        "设置" to mapOf("zh" to "设置", "en" to "Settings"),
        "主题" to mapOf("zh" to "主题", "en" to "Theme"),
        "主题色" to mapOf("zh" to "主题色", "en" to "Theme Color"),
        "默认" to mapOf("zh" to "默认", "en" to "Default"),
        "棕色系" to mapOf("zh" to "棕色系", "en" to "Brown"),
        "灰色系" to mapOf("zh" to "灰色系", "en" to "Gray"),
        "蓝紫色" to mapOf("zh" to "蓝紫色", "en" to "Blue Purple"),
        "马卡龙色" to mapOf("zh" to "马卡龙色", "en" to "Macaron"),
        "海洋色" to mapOf("zh" to "海洋色", "en" to "Ocean"),
        "樱花粉" to mapOf("zh" to "樱花粉", "en" to "Sakura Pink"),
        "森林绿" to mapOf("zh" to "森林绿", "en" to "Forest Green"),
        "日落橙" to mapOf("zh" to "日落橙", "en" to "Sunset Orange"),
        "薰衣草紫" to mapOf("zh" to "薰衣草紫", "en" to "Lavender Purple"),
        "经典蓝" to mapOf("zh" to "经典蓝", "en" to "Classic Blue"),
        "白色系" to mapOf("zh" to "白色系", "en" to "White"),
        "春天" to mapOf("zh" to "春天", "en" to "Spring"),
        "夏天" to mapOf("zh" to "夏天", "en" to "Summer"),
        "秋天" to mapOf("zh" to "秋天", "en" to "Autumn"),
        "冬天" to mapOf("zh" to "冬天", "en" to "Winter"),
        "语言" to mapOf("zh" to "语言", "en" to "Language"),
        "切换语言" to mapOf("zh" to "切换语言", "en" to "Switch Language"),
        "简体中文" to mapOf("zh" to "简体中文", "en" to "Simplified Chinese"),
        "字体" to mapOf("zh" to "字体", "en" to "Font"),
        "选择字体" to mapOf("zh" to "选择字体", "en" to "Select Font"),
        "English" to mapOf("zh" to "English", "en" to "English"),
        "关闭" to mapOf("zh" to "关闭", "en" to "Close"),
        "账号安全" to mapOf("zh" to "账号安全", "en" to "Account Security"),
        "绑定手机号" to mapOf("zh" to "绑定手机号", "en" to "Bind Phone"),
        "目前已绑定的手机号" to mapOf("zh" to "目前已绑定的手机号", "en" to "Bound phone number"),
        "更换密码" to mapOf("zh" to "更换密码", "en" to "Change Password"),
        "冻结账号" to mapOf("zh" to "冻结账号", "en" to "Freeze Account"),
        "申请解除冻结" to mapOf("zh" to "申请解除冻结", "en" to "Request Unfreeze"),
        "存储空间" to mapOf("zh" to "存储空间", "en" to "Storage"),
        "缓存大小" to mapOf("zh" to "缓存大小", "en" to "Cache Size"),
        "计算中..." to mapOf("zh" to "计算中...", "en" to "Calculating..."),
        "清理缓存" to mapOf("zh" to "清理缓存", "en" to "Clear Cache"),
        "联系我们" to mapOf("zh" to "联系我们", "en" to "Contact Us"),
        "联系方式" to mapOf("zh" to "联系方式", "en" to "Contact"),
        "使用指南" to mapOf("zh" to "使用指南", "en" to "User Guide"),
        "帮助与支持" to mapOf("zh" to "帮助与支持", "en" to "Help & Support"),
        "选择主题色系" to mapOf("zh" to "选择主题色系", "en" to "Select Theme"),
        "主题色系" to mapOf("zh" to "主题色系", "en" to "Theme"),
        "兼容蓝（推荐）" to mapOf("zh" to "兼容蓝（推荐）", "en" to "Compat Blue (Recommended)"),
        "兼容灰（推荐）" to mapOf("zh" to "兼容灰（推荐）", "en" to "Compat Gray (Recommended)"),
        "邮箱" to mapOf("zh" to "邮箱", "en" to "Email"),
        "小红书官方账号" to mapOf("zh" to "小红书官方账号", "en" to "Xiaohongshu"),
        "意见反馈" to mapOf("zh" to "意见反馈", "en" to "Feedback"),
        "提交意见反馈" to mapOf("zh" to "提交意见反馈", "en" to "Submit Feedback"),
        "退出登录" to mapOf("zh" to "退出登录", "en" to "Logout"),

        // 对话框相关
        "旧密码" to mapOf("zh" to "旧密码", "en" to "Old Password"),
        "新密码（至少6位）" to mapOf("zh" to "新密码（至少6位）", "en" to "New Password (min 6)"),
        "确认新密码" to mapOf("zh" to "确认新密码", "en" to "Confirm New Password"),
        "确定" to mapOf("zh" to "确定", "en" to "Confirm"),
        "取消" to mapOf("zh" to "取消", "en" to "Cancel"),
        "确认冻结账号" to mapOf("zh" to "确认冻结账号", "en" to "Confirm Freeze"),
        "冻结后您将无法登录，需要申请解除冻结才能恢复使用。" to mapOf("zh" to "冻结后您将无法登录，需要申请解除冻结才能恢复使用。", "en" to "After freezing, you will not be able to log in. You need to request unfreezing to restore access."),
        "确认冻结" to mapOf("zh" to "确认冻结", "en" to "Confirm Freeze"),
        "您的申请已提交，等待管理员审核。" to mapOf("zh" to "您的申请已提交，等待管理员审核。", "en" to "Your request has been submitted and is awaiting administrator review."),
        "确认申请" to mapOf("zh" to "确认申请", "en" to "Confirm Request"),
        "确定要清理所有缓存吗？这将删除缓存的图片和数据，不影响账号信息。" to mapOf(
            "zh" to "确定要清理所有缓存吗？这将删除缓存的图片和数据，不影响账号信息。",
            "en" to "Are you sure? This will clear cached images and data, but will not affect your account."
        ),
        "清理" to mapOf("zh" to "清理", "en" to "Clear"),
        "感谢您的反馈！" to mapOf("zh" to "感谢您的反馈！", "en" to "Thank you for your feedback!"),
        "请填写您的意见或建议" to mapOf("zh" to "请填写您的意见或建议", "en" to "Your feedback"),
        "提交" to mapOf("zh" to "提交", "en" to "Submit"),

        // 登录界面
        "兔猫搭伴" to mapOf("zh" to "兔猫搭伴", "en" to "Outfit Mate"),
        "简洁 · 高效 · 专业" to mapOf("zh" to "简洁 · 高效 · 专业", "en" to "Simple · Efficient · Professional"),
        "账号登录" to mapOf("zh" to "账号登录", "en" to "Account Login"),
        "手机登录" to mapOf("zh" to "手机登录", "en" to "Phone Login"),
        "用户名" to mapOf("zh" to "用户名", "en" to "Username"),
        "密码" to mapOf("zh" to "密码", "en" to "Password"),
        "手机号" to mapOf("zh" to "手机号", "en" to "Phone"),
        "验证码" to mapOf("zh" to "验证码", "en" to "Verification Code"),
        "登录" to mapOf("zh" to "登录", "en" to "Login"),
        "立即注册" to mapOf("zh" to "立即注册", "en" to "Register Now"),
        "记住密码" to mapOf("zh" to "记住密码", "en" to "Remember Password"),
        "中文" to mapOf("zh" to "中文", "en" to "Chinese"),
        "用户服务协议" to mapOf("zh" to "用户服务协议", "en" to "Terms of Service"),
        "用户手册" to mapOf("zh" to "用户手册", "en" to "User Manual"),
        "隐私政策" to mapOf("zh" to "隐私政策", "en" to "Privacy Policy"),
        "隐私协议" to mapOf("zh" to "隐私协议", "en" to "Privacy Agreement"),
        "同意" to mapOf("zh" to "同意", "en" to "Agree"),
        "注册账号" to mapOf("zh" to "注册账号", "en" to "Register"),
        "手机号 *" to mapOf("zh" to "手机号 *", "en" to "Phone *"),
        "验证码 *" to mapOf("zh" to "验证码 *", "en" to "Verification Code *"),
        "用户名（可选）" to mapOf("zh" to "用户名（可选）", "en" to "Username (optional)"),
        "不填则使用手机号" to mapOf("zh" to "不填则使用手机号", "en" to "Leave blank to use phone"),
        "密码（可选）" to mapOf("zh" to "密码（可选）", "en" to "Password (optional)"),
        "不填则仅支持验证码登录" to mapOf("zh" to "不填则仅支持验证码登录", "en" to "Leave blank for code-only login"),
        "注册" to mapOf("zh" to "注册", "en" to "Register"),
        "已有账号？立即登录" to mapOf("zh" to "已有账号？立即登录", "en" to "Have an account? Login"),

        // 空状态占位文字
        "点击加载" to mapOf("zh" to "点击加载", "en" to "Tap to load"),

        // 账号设置界面
        "还没有账号？" to mapOf("zh" to "还没有账号？", "en" to "Don't have an account?"),
        "或" to mapOf("zh" to "或", "en" to "Or"),
        "发送" to mapOf("zh" to "发送", "en" to "Send"),
        "我已阅读并同意" to mapOf("zh" to "我已阅读并同意", "en" to "I have read and agree to"),
        "和" to mapOf("zh" to "和", "en" to " and "),

        // 社区界面
        "帖子详情" to mapOf("zh" to "帖子详情", "en" to "Post Detail"),
        "写评论" to mapOf("zh" to "写评论", "en" to "Write comment"),
        "发布" to mapOf("zh" to "发布", "en" to "Post"),
        "所有人" to mapOf("zh" to "所有人", "en" to "All"),
        "仅关注" to mapOf("zh" to "仅关注", "en" to "Following"),
        "收起筛选" to mapOf("zh" to "收起筛选", "en" to "Collapse filter"),
        "展开筛选" to mapOf("zh" to "展开筛选", "en" to "Show filter"),
        "查看全部" to mapOf("zh" to "查看全部", "en" to "View All"),
        "发布动态" to mapOf("zh" to "发布动态", "en" to "New Post"),
        "内容 *" to mapOf("zh" to "内容 *", "en" to "Content *"),
        "选择服饰图片" to mapOf("zh" to "选择服饰图片", "en" to "Select clothing images"),
        "添加" to mapOf("zh" to "添加", "en" to "Add"),
        "关联搭配（可选）" to mapOf("zh" to "关联搭配（可选）", "en" to "Link outfit (optional)"),
        "选择搭配" to mapOf("zh" to "选择搭配", "en" to "Select outfit"),
        "无" to mapOf("zh" to "无", "en" to "None"),
        "隐私设置" to mapOf("zh" to "隐私设置", "en" to "Privacy"),
        "公开" to mapOf("zh" to "公开", "en" to "Public"),
        "仅关注者" to mapOf("zh" to "仅关注者", "en" to "Followers only"),
        "私密" to mapOf("zh" to "私密", "en" to "Private"),
        "选择服饰图片" to mapOf("zh" to "选择服饰图片", "en" to "Select clothing images"),
        "查看搭配" to mapOf("zh" to "查看搭配", "en" to "View outfit"),
        "查看衣柜" to mapOf("zh" to "查看衣柜", "en" to "View wardrobe"),

        // 我的界面
        "我的社区" to mapOf("zh" to "我的社区", "en" to "My Community"),
        "用户动态" to mapOf("zh" to "用户动态", "en" to "User Posts"),
        "对比" to mapOf("zh" to "对比", "en" to "Compare"),
        "确认删除" to mapOf("zh" to "确认删除", "en" to "Confirm Delete"),
        "确定要删除选中的 %d 件服装吗？此操作不可恢复。" to mapOf(
            "zh" to "确定要删除选中的 %d 件服装吗？此操作不可恢复。",
            "en" to "Delete selected %d item(s)? This cannot be undone."
        ),
        "删除" to mapOf("zh" to "删除", "en" to "Delete"),
        "加入衣柜" to mapOf("zh" to "加入衣柜", "en" to "Add to Wardrobe"),
        "还没有衣柜，请先到衣柜页面创建衣柜" to mapOf("zh" to "还没有衣柜，请先到衣柜页面创建衣柜", "en" to "No wardrobe yet. Create one in Wardrobe first."),
        "重试" to mapOf("zh" to "重试", "en" to "Retry"),
        "暂无推荐搭配，请先添加更多服装" to mapOf("zh" to "暂无推荐搭配，请先添加更多服装", "en" to "No recommendations. Add more clothing first."),
        "第 %d 套" to mapOf("zh" to "第 %d 套", "en" to "Outfit %d"),
        "保存为搭配" to mapOf("zh" to "保存为搭配", "en" to "Save as outfit"),
        "搭配名称 *" to mapOf("zh" to "搭配名称 *", "en" to "Outfit name *"),
        "描述" to mapOf("zh" to "描述", "en" to "Description"),
        "适合季节" to mapOf("zh" to "适合季节", "en" to "Season"),
        "例如：春夏、秋冬、四季" to mapOf("zh" to "例如：春、夏、秋、冬、四季（分号分隔）", "en" to "e.g. Spring;Summer;Fall;Winter;All"),
        "场合" to mapOf("zh" to "场合", "en" to "Occasion"),
        "保存" to mapOf("zh" to "保存", "en" to "Save"),
        "服装对比" to mapOf("zh" to "服装对比", "en" to "Clothing Compare"),
        "基于规则，速度快" to mapOf("zh" to "基于规则，速度快", "en" to "Rule-based, fast"),
        "基于AI，效果棒" to mapOf("zh" to "基于AI，效果棒", "en" to "AI-based, better"),
        "编辑" to mapOf("zh" to "编辑", "en" to "Edit"),

        // 筛选相关
        "全部" to mapOf("zh" to "全部", "en" to "All"),
        "重置" to mapOf("zh" to "重置", "en" to "Reset"),
        "部位筛选" to mapOf("zh" to "部位筛选", "en" to "Filter by Position"),
        "品牌筛选" to mapOf("zh" to "品牌筛选", "en" to "Filter by Brand"),
        "颜色筛选" to mapOf("zh" to "颜色筛选", "en" to "Filter by Color"),
        "风格筛选" to mapOf("zh" to "风格筛选", "en" to "Filter by Style"),
        "季节筛选" to mapOf("zh" to "季节筛选", "en" to "Filter by Season"),
        "其他" to mapOf("zh" to "其他", "en" to "Other"),

        // 提示设置
        "提示设置" to mapOf("zh" to "提示设置", "en" to "Notification Settings"),
        "管理提示设置" to mapOf("zh" to "管理提示设置", "en" to "Manage Notification Settings"),
        "说明" to mapOf("zh" to "说明", "en" to "Description"),
        "内容安全审核提示" to mapOf("zh" to "内容安全审核提示", "en" to "Content Moderation Notices"),
        "内容安全审核" to mapOf("zh" to "内容安全审核", "en" to "Content Moderation"),
        "AI服务提示" to mapOf("zh" to "AI服务提示", "en" to "AI Service Notices"),
        "使用AI补全" to mapOf("zh" to "使用AI补全", "en" to "Use AI Completion"),
        "重置所有提示" to mapOf("zh" to "重置所有提示", "en" to "Reset All Notices"),
        "重置成功" to mapOf("zh" to "重置成功", "en" to "Reset Successful"),
        "服装上传" to mapOf("zh" to "服装上传", "en" to "Clothing Upload"),
        "批量上传" to mapOf("zh" to "批量上传", "en" to "Batch Upload"),
        "上传AI服务说明" to mapOf("zh" to "上传或批量上传图片时自动识别和补全服装信息；取消后仍可保存或继续上传。", "en" to "Auto-identify and complete clothing when uploading single or batch images; you can still save or continue after canceling."),

        // 上传相关
        "上传" to mapOf("zh" to "上传", "en" to "Upload"),
        "上传图片" to mapOf("zh" to "上传图片", "en" to "Upload Image"),

        // 精细推荐
        "精细推荐" to mapOf("zh" to "精细推荐", "en" to "Fine Recommendation"),

        // 服务名称
        "场景推荐" to mapOf("zh" to "场景推荐", "en" to "Scene Recommendation"),
        "用户画像生成" to mapOf("zh" to "用户画像生成", "en" to "Profile Generation"),
        "文本翻译" to mapOf("zh" to "文本翻译", "en" to "Translation"),
        "智能服务说明" to mapOf("zh" to "智能服务说明", "en" to "Smart Service Notice"),
        "同意并使用" to mapOf("zh" to "同意并使用", "en" to "Agree and Use"),

        // 提示框
        "提示：您可以在「设置」→「提示设置」中管理这些提示设置" to mapOf("zh" to "提示：您可以在「设置」→「提示设置」中管理这些提示设置", "en" to "Tip: You can manage these notification settings in \"Settings\" → \"Notification Settings\""),

        // 通用文本
        "暂无" to mapOf("zh" to "暂无", "en" to "None"),
        "无图" to mapOf("zh" to "无图", "en" to "No image"),
        "我的衣柜" to mapOf("zh" to "我的衣柜", "en" to "My Wardrobe"),
        "分析" to mapOf("zh" to "分析", "en" to "Analytics"),
        "创建搭配" to mapOf("zh" to "AI搭配", "en" to "AI Outfit"),
        "编辑衣柜" to mapOf("zh" to "编辑衣柜", "en" to "Edit wardrobe"),
        "衣柜名称" to mapOf("zh" to "衣柜名称", "en" to "Wardrobe name"),
        "设为公开（其他用户可查看）" to mapOf("zh" to "设为公开（其他用户可查看）", "en" to "Make public (visible to others)"),
        "新建衣柜" to mapOf("zh" to "新建衣柜", "en" to "New wardrobe"),
        "例如：我的冬天衣柜" to mapOf("zh" to "例如：我的冬天衣柜", "en" to "e.g. My winter wardrobe"),
        "创建" to mapOf("zh" to "创建", "en" to "Create"),
        "外套" to mapOf("zh" to "外套", "en" to "Outerwear"),
        "上装" to mapOf("zh" to "上装", "en" to "Tops"),
        "下装" to mapOf("zh" to "下装", "en" to "Bottoms"),
        "连衣裙/连体裤" to mapOf("zh" to "连衣裙/连体裤", "en" to "Dress/Jumpsuit"),
        "鞋子" to mapOf("zh" to "鞋子", "en" to "Shoes"),
        "配饰" to mapOf("zh" to "配饰", "en" to "Accessories"),

        // 我的界面
        "我的画像" to mapOf("zh" to "我的画像", "en" to "My Profile"),
        "身型" to mapOf("zh" to "身型", "en" to "Body type"),
        "性别" to mapOf("zh" to "性别", "en" to "Gender"),
        "身高 (cm)" to mapOf("zh" to "身高 (cm)", "en" to "Height (cm)"),
        "体重 (kg)" to mapOf("zh" to "体重 (kg)", "en" to "Weight (kg)"),
        "胸围 (cm)" to mapOf("zh" to "胸围 (cm)", "en" to "Bust (cm)"),
        "腰围 (cm)" to mapOf("zh" to "腰围 (cm)", "en" to "Waist (cm)"),
        "臀围 (cm)" to mapOf("zh" to "臀围 (cm)", "en" to "Hip (cm)"),
        "大腿围 (cm)" to mapOf("zh" to "大腿围 (cm)", "en" to "Thigh (cm)"),
        "臂围 (cm)" to mapOf("zh" to "臂围 (cm)", "en" to "Arm (cm)"),
        "编辑资料" to mapOf("zh" to "编辑资料", "en" to "Edit profile"),
        "昵称" to mapOf("zh" to "昵称", "en" to "Nickname"),
        "个性签名" to mapOf("zh" to "个性签名", "en" to "Signature"),
        "风格统计" to mapOf("zh" to "风格统计", "en" to "Style stats"),
        "品类统计" to mapOf("zh" to "品类统计", "en" to "Category stats"),
        "品牌统计" to mapOf("zh" to "品牌统计", "en" to "Brand stats"),
        "颜色统计" to mapOf("zh" to "颜色统计", "en" to "Color stats"),
        "季节统计" to mapOf("zh" to "季节统计", "en" to "Season stats"),
        "舒适" to mapOf("zh" to "舒适", "en" to "Comfort"),
        "功能" to mapOf("zh" to "功能", "en" to "Functionality"),
        "时尚" to mapOf("zh" to "时尚", "en" to "Fashion"),
        "正式" to mapOf("zh" to "正式", "en" to "Formality"),
        "稀有" to mapOf("zh" to "稀有", "en" to "Rarity"),
        "运动" to mapOf("zh" to "运动", "en" to "Sportiness"),
        "我的搭配" to mapOf("zh" to "我的搭配", "en" to "My Outfits"),
        "季节/排序" to mapOf("zh" to "季节/排序", "en" to "Season/Sort"),
        "衣柜自己搭" to mapOf("zh" to "衣柜自己搭", "en" to "Build from wardrobe"),
        "自己搭" to mapOf("zh" to "自己搭", "en" to "Build"),
        "随便选一件 AI 搭" to mapOf("zh" to "随便选一件 AI 搭", "en" to "Pick one, AI match"),
        "根据场景搭配" to mapOf("zh" to "根据场景搭配", "en" to "Scene recommendation"),
        "确定要删除选中的 %d 个搭配吗？此操作不可撤销。" to mapOf("zh" to "确定要删除选中的 %d 个搭配吗？此操作不可撤销。", "en" to "Delete selected %d outfit(s)? This cannot be undone."),
        "记录穿着日期" to mapOf("zh" to "记录穿着日期", "en" to "Record wear date"),
        "日期 (YYYY-MM-DD)" to mapOf("zh" to "日期 (YYYY-MM-DD)", "en" to "Date (YYYY-MM-DD)"),
        "筛选和排序" to mapOf("zh" to "筛选和排序", "en" to "Filter & Sort"),
        "季节" to mapOf("zh" to "季节", "en" to "Season"),
        "排序字段" to mapOf("zh" to "排序字段", "en" to "Sort by"),
        "排序顺序" to mapOf("zh" to "排序顺序", "en" to "Sort order"),
        "asc 或 desc" to mapOf("zh" to "asc 或 desc", "en" to "asc or desc"),
        "应用" to mapOf("zh" to "应用", "en" to "Apply"),
        "穿着 %d 次" to mapOf("zh" to "穿着 %d 次", "en" to "Worn %d times"),
        "记录穿着" to mapOf("zh" to "记录穿着", "en" to "Record wear"),
        "搭配详情" to mapOf("zh" to "搭配详情", "en" to "Outfit detail"),
        "删除搭配" to mapOf("zh" to "删除搭配", "en" to "Delete outfit"),
        "确定要删除搭配 '%s' 吗？此操作不可撤销。" to mapOf("zh" to "确定要删除搭配 '%s' 吗？此操作不可撤销。", "en" to "Delete outfit '%s'? This cannot be undone."),
        "穿着日期" to mapOf("zh" to "穿着日期", "en" to "Wear date"),
        "备注（可选）" to mapOf("zh" to "备注（可选）", "en" to "Notes (optional)"),
        "确认" to mapOf("zh" to "确认", "en" to "Confirm"),
        "智能搭配" to mapOf("zh" to "智能搭配", "en" to "Smart outfit"),
        "场合 *" to mapOf("zh" to "场合 *", "en" to "Occasion *"),
        "服装选择范围" to mapOf("zh" to "服装选择范围", "en" to "Clothing scope"),
        "全部衣物" to mapOf("zh" to "全部衣物", "en" to "All clothing"),
        "不限" to mapOf("zh" to "不限", "en" to "Any"),
        "风格" to mapOf("zh" to "风格", "en" to "Style"),
        "描述（可选）" to mapOf("zh" to "描述（可选）", "en" to "Description (optional)"),
        "使用所有用户的衣物（社区搭配）" to mapOf("zh" to "使用所有用户的衣物（社区搭配）", "en" to "Use all users' clothing (community)"),
        "评分" to mapOf("zh" to "评分", "en" to "Rate"),

        // 好友相关
        "我的好友" to mapOf("zh" to "我的好友", "en" to "My Friends"),
        "暂无好友" to mapOf("zh" to "暂无好友", "en" to "No friends yet"),
        "去添加好友" to mapOf("zh" to "去添加好友", "en" to "Add friends"),
        "用户搜索" to mapOf("zh" to "用户搜索", "en" to "User search"),
        "搜索用户名..." to mapOf("zh" to "搜索用户名...", "en" to "Search username..."),
        "没有找到用户" to mapOf("zh" to "没有找到用户", "en" to "No users found"),
        "添加好友" to mapOf("zh" to "添加好友", "en" to "Add friend"),
        "关注" to mapOf("zh" to "关注", "en" to "Follow"),
        "的公开衣柜" to mapOf("zh" to "的公开衣柜", "en" to "'s public wardrobes"),
        "用户" to mapOf("zh" to "用户", "en" to "User"),
        "该用户没有公开的衣柜" to mapOf("zh" to "该用户没有公开的衣柜", "en" to "No public wardrobes"),
        "该衣柜暂无服装" to mapOf("zh" to "该衣柜暂无服装", "en" to "No clothing in this wardrobe"),
        "搭配PK" to mapOf("zh" to "搭配PK", "en" to "Outfit PK"),
        "至少需要2套搭配才能进行PK" to mapOf("zh" to "至少需要2套搭配才能进行PK", "en" to "Need at least 2 outfits for PK"),
        "返回" to mapOf("zh" to "返回", "en" to "Back"),
        "投票成功！" to mapOf("zh" to "投票成功！", "en" to "Vote successful!"),
        "感谢您的投票" to mapOf("zh" to "感谢您的投票", "en" to "Thanks for voting"),
        "工作" to mapOf("zh" to "工作", "en" to "Work"),
        "约会" to mapOf("zh" to "约会", "en" to "Date"),
        "休闲" to mapOf("zh" to "休闲", "en" to "Casual"),
        "聚会" to mapOf("zh" to "聚会", "en" to "Party"),
        "旅行" to mapOf("zh" to "旅行", "en" to "Travel"),
        "日常" to mapOf("zh" to "日常", "en" to "Daily"),
        "简约" to mapOf("zh" to "简约", "en" to "Minimalist"),
        "甜美" to mapOf("zh" to "甜美", "en" to "Sweet"),
        "优雅" to mapOf("zh" to "优雅", "en" to "Elegant"),
        "复古" to mapOf("zh" to "复古", "en" to "Vintage"),
        "前卫" to mapOf("zh" to "前卫", "en" to "Avant-garde"),
        "春" to mapOf("zh" to "春", "en" to "Spring"),
        "夏" to mapOf("zh" to "夏", "en" to "Summer"),
        "秋" to mapOf("zh" to "秋", "en" to "Fall"),
        "冬" to mapOf("zh" to "冬", "en" to "Winter"),
        "春季" to mapOf("zh" to "春季", "en" to "Spring"),
        "夏季" to mapOf("zh" to "夏季", "en" to "Summer"),
        "秋季" to mapOf("zh" to "秋季", "en" to "Fall"),
        "冬季" to mapOf("zh" to "冬季", "en" to "Winter"),
        "春夏" to mapOf("zh" to "春夏", "en" to "Spring/Summer"),
        "秋冬" to mapOf("zh" to "秋冬", "en" to "Fall/Winter"),
        "四季" to mapOf("zh" to "四季", "en" to "All Seasons"),
        "暂无数据" to mapOf("zh" to "暂无数据", "en" to "No data"),
        "总服装数" to mapOf("zh" to "总服装数", "en" to "Total clothing"),
        "总穿着次数" to mapOf("zh" to "总穿着次数", "en" to "Total wears"),
        "平均穿着次数" to mapOf("zh" to "平均穿着次数", "en" to "Avg wears"),
        "穿着 %d 次" to mapOf("zh" to "穿着 %d 次", "en" to "Worn %d times"),
        "%d 个搭配" to mapOf("zh" to "%d 个搭配", "en" to "%d outfits"),
        "刷新" to mapOf("zh" to "刷新", "en" to "Refresh"),
        "好友" to mapOf("zh" to "好友", "en" to "Friends"),
        "搭配评分" to mapOf("zh" to "搭配评分", "en" to "Outfit rating"),
        "服饰评分" to mapOf("zh" to "服饰评分", "en" to "Clothing rating"),
        "平均" to mapOf("zh" to "平均", "en" to "Avg"),
        "人评分" to mapOf("zh" to "人评分", "en" to " ratings"),
        "取消选择" to mapOf("zh" to "取消选择", "en" to "Clear selection"),
        "退出多选" to mapOf("zh" to "退出多选", "en" to "Exit multi-select"),
        "多选" to mapOf("zh" to "多选", "en" to "Multi-select"),
        "全选" to mapOf("zh" to "全选", "en" to "Select All"),
        "新建衣柜" to mapOf("zh" to "新建衣柜", "en" to "New wardrobe"),
        "返回主页" to mapOf("zh" to "返回主页", "en" to "Home"),
        "技术支持" to mapOf("zh" to "技术支持", "en" to "Technical Support"),
        "清空" to mapOf("zh" to "清空", "en" to "Clear"),
        "搜索" to mapOf("zh" to "搜索", "en" to "Search")
    )

    /**
     * 根据语言设置获取本地化标签和文字内容。
     * 中文下返回中文文字，英文下返回英文描述。对于标签类文字使用固定映射；
     * 对于未在映射中出现的文字（如动态内容），原样返回。
     *
     * @param key 标签键名或原始文字内容
     * @param isChinese 是否为中文环境
     * @return 本地化后的文本
     */
    fun localizedLabel(key: String, isChinese: Boolean): String {
        // Lookup is an exact, case-sensitive match on the whole string, including spaces,
        // full-width punctuation and suffixes such as " *". For example, "手机号 *" and "手机号" are
        // separate entries, and "english" would miss the "English" key. Where a key appears twice
        // in the table, mapOf keeps the value from the later pair. So "精细推荐" resolves to "Fine
        // Recommendation", not the earlier "Fine Recommendations". Repeats with identical values,
        // such as "新建衣柜", make no difference. Anyone adding a key should search for it first,
        // because a second copy further down silently replaces the first.
        val entry = fixedLabels[key]
        // A null entry means the text is not a fixed label, such as a user-entered name or a value
        // returned from a service, so it is returned without change. A non-null entry is the inner
        // language map for that key.
        return if (entry != null) {
            // In Chinese mode the result is the "zh" value, which is not always the key. For
            // example, "创建搭配" gives "AI搭配", "例如：春夏、秋冬、四季" gives the longer semicolon hint, and
            // "上传AI服务说明" gives a full sentence. So callers cannot assume Chinese mode returns the
            // key. Each branch uses the elvis operator separately, so an inner map without the
            // requested language code still falls back to the key rather than returning null. Some
            // English values carry deliberate spaces, such as " and " for "和" and " ratings" for
            // "人评分", so callers can join them to neighbouring text directly.
            if (isChinese) entry["zh"] ?: key else entry["en"] ?: key
        } else {
            // Missing keys come back exactly as passed, including an empty string. Untranslated
            // text therefore shows up in Chinese even in English mode, and the call never fails.
            key
        }
    }

    /**
     * 获取带格式参数的本地化标签
     * 例如：localizedLabel("第 %d 套", isChinese, 5) -> "第 5 套" (中文) 或 "Outfit 5" (英文)
     */
    fun localizedLabel(key: String, isChinese: Boolean, vararg args: Any?): String {
        // This runs the plain lookup first and then formats the result, so placeholders must
        // appear in both language values. For example, ("第 %d 套", false, 5) looks up "Outfit %d"
        // and returns "Outfit 5", while ("第 %d 套", true, 5) returns "第 5 套". A call with only a
        // key and a flag resolves to the two-parameter function, not this one, because Kotlin
        // prefers the overload without a vararg. String.format ignores extra arguments, and a null
        // argument prints as "null". A key missing from the table is still formatted, so any
        // placeholders in caller-supplied text are filled in too.
        return try {
            // Both branches differ only in the literal flag passed to the plain lookup, so the
            // result is the same as passing isChinese straight through. The English text for a key
            // may use a different word order from the Chinese, but placeholders are filled in
            // argument order, so each language value must keep the same number, order and type of
            // placeholders.
            if (isChinese) {
                // String.format here is Kotlin's String.Companion extension, which uses the
                // default locale and passes the spread vararg array on to Java's formatter. For
                // example, "确定要删除选中的 %d 件服装吗？此操作不可恢复。" with 3 gives "确定要删除选中的 3 件服装吗？此操作不可恢复。".
                String.format(localizedLabel(key, true), *args)
            } else {
                // This is the English counterpart. For example, "确定要删除搭配 '%s' 吗？此操作不可撤销。" with
                // "Weekend" yields "Delete outfit 'Weekend'? This cannot be undone." A mismatched
                // argument, such as a String given for %d, raises an IllegalFormatException. So
                // does a missing argument, for example no value for "%d 个搭配". In both cases the
                // catch below returns the raw localized text, such as "%d outfits", instead of
                // crashing the caller.
                String.format(localizedLabel(key, false), *args)
            }
        } catch (e: Exception) {
            // 如果格式化失败，返回未格式化的标签
            localizedLabel(key, isChinese)
        }
    }
}
