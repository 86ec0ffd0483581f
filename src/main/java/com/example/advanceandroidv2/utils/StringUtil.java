/*
 * Supplies each user-facing text of the app as a pair of hard-coded Chinese and English literals,
 * choosing one inside every call from LanguageUtils.isZh(). Nothing is cached, so a call made
 * after the language setting changes returns the other variant, while a string a caller already
 * stored stays in the old language until fetched again. Some results are format patterns with a
 * %1$s placeholder, some carry embedded \n line breaks, and two are halves of one sentence that
 * the caller joins around other text.
 */
package com.example.advanceandroidv2.utils;

public class StringUtil {
    /**
     * Log tag holding the class name; it is not final, so any class can reassign it.
     */
    public static String TAG  = "StringUtil";

    /**
     * 猎户座拉伸手柄
     * @return
     */
    public static String getlashen(){
        // The two languages are separate literals rather than derived from one another, so editing
        // one variant never changes the other.
        return LanguageUtils.isZh()?"猎户座拉伸手柄":"Ultimate Mobile Gaming Controller";
    }
    /**
     * 正在搜索附近的八位堂蓝牙设备
     * @return
     */
    public static String getsearch(){
        return LanguageUtils.isZh()?"正在搜索附近的八位堂蓝牙设备":"Searching for nearby 8BitDo Bluetooth devices";
    }
    /**
     * 请确认设备已开启并处于配对状态，或点击右侧列表手动连接
     * @return
     */
    public static String getpairtisp(){
        // Only the English variant contains a hard \n, so it renders on two lines in a multi-line
        // text view while the Chinese text stays on one; a rewording has to place the break by
        // hand.
        return LanguageUtils.isZh()?"请确认设备已开启并处于配对状态，或点击右侧列表手动连接":"Make sure the devices are ready to pair, or tap below to \nadd them manually.";
    }
    /**
     * 手动连接设备
     * @return
     */
    public static String getmanuallypair(){
        // Same per-call choice as every getter here: the language is checked each time, not once
        // per screen.
        return LanguageUtils.isZh()?"手动连接设备":"Connect devices manually";
    }


    /**
     * 配置
     * @return
     */
    public static String getprofile(){
        return LanguageUtils.isZh()?"配置":"Profile";
    }

    /**
     * 当前配置
     * @return
     */
    public static String getcurrentprofile(){
        return LanguageUtils.isZh()?"当前配置":"Current profile";
    }

    /**
     * 配置列表
     * @return
     */
    public static String getprofilelist(){
        return LanguageUtils.isZh()?"配置列表":"Profile list";
    }
    /**
     * 配置名
     * @return
     */
    public static String getprofilename(){
        return LanguageUtils.isZh()?"配置名":"Profile name";
    }
    /**
     * 当前已有此配置
     * @return
     */
    public static String getprofileexist(){
        // Message text only; no check for an existing profile happens in this class.
        return LanguageUtils.isZh()?"当前已有此配置":"Profile already exists";
    }
    /**
     * 输入名称
     * @return
     */
    public static String getentername(){
        return LanguageUtils.isZh()?"输入名称":"Enter name";
    }


    /**
     * 1. 按下 Home 键开启手柄。
     * @return
     */
    public static String getlashenpairstep1(){
        // The step number and dot are part of the literal in both languages, so reordering the
        // steps means editing the text itself.
        return LanguageUtils.isZh()?"1. 按下 Home 键开启手柄。":"1. Press the Home button to turn on the controller.";
    }

    /**
     * 2. 按住配对键 3 秒至状态指示灯快速闪烁，进入配对状态。
     * @return
     */
    public static String getlashenpairstep2(){
        // As in getpairtisp, the English variant breaks the line with an embedded \n and the
        // Chinese one does not.
        return LanguageUtils.isZh()?"2. 按住配对键 3 秒至状态指示灯快速闪烁，进入配对状态。":"2. Hold the Pair button for 3 seconds to enter the pairing mode, \nthe Status indicator will start to blink rapidly.";
    }

    /**
     * 反转 X 轴
     * @return
     */
    public static String getinvertx(){
        // The Chinese and English variants of the axis labels both keep the axis letter in Latin
        // script.
        return LanguageUtils.isZh()?"反转 X 轴":"Invert X-Axis";
    }

    /**
     * 反转 Y 轴
     * @return
     */
    public static String getinverty(){
        return LanguageUtils.isZh()?"反转 Y 轴":"Invert Y-Axis";
    }

    /**
     * 交换左摇杆与右摇杆
     * @return
     */
    public static String getswaplrstick(){
        return LanguageUtils.isZh()?"交换左摇杆与右摇杆":"Swap the left and right joysticks";
    }

    /**
     * 交换方向键与左摇杆
     * @return
     */
    public static String getswapdpad(){
        return LanguageUtils.isZh()?"交换方向键与左摇杆":"Swap D-pad and left joystick";
    }

    /**
     * 配置保存成功
     * @return
     */
    public static String getsavesuccess(){
        return LanguageUtils.isZh()?"配置保存成功":"Profile saved successfully";
    }



    /**
     * 返回
     * @return
     */
    public static String getback(){
        // In English this returns "Back", the same text as getbackmapping(), although the two
        // Chinese variants differ, so code comparing English results cannot tell them apart.
        return LanguageUtils.isZh()?"返回":"Back";
    }

    /**
     * 语言
     * @return
     */
    public static String getlanguage(){
        return LanguageUtils.isZh()?"语言":"Language";
    }

    /**
     * 跟随系统
     * @return
     */
    public static String getfollow(){
        // Names the system-language option with different wording than getdefaultsystem() in both
        // languages.
        return LanguageUtils.isZh()?"跟随系统":"Follow System";
    }
    /**
     * 正面
     * @return
     */
    public static String getfront(){
        return LanguageUtils.isZh()?"正面":"Front";
    }

    /**
     * 背面
     * @return
     */
    public static String getbackmapping(){
        // Labels the rear side of the controller; its English text equals getback()'s "Back",
        // while its Chinese text differs.
        return LanguageUtils.isZh()?"背面":"Back";
    }

    /**
     * 菜单
     * @return
     */
    public static String getmenu(){
        return LanguageUtils.isZh()?"菜单":"Menu";
    }


    /**
     * 确认
     * @return
     */
    public static String getok(){
        return LanguageUtils.isZh()?"确认":"OK";
    }
    /**
     * 保存
     * @return
     */
    public static String getsave(){
        return LanguageUtils.isZh()?"保存":"Save";
    }

    /**
     * 测试
     * @return
     */
    public static String gettest(){
        return LanguageUtils.isZh()?"测试":"Test";
    }

    /**
     * 自动检查更新
     * @return
     */
    public static String getautoupdate(){
        return LanguageUtils.isZh()?"自动检查更新":"Automatically check for updates";
    }

    /**
     * 长按
     * @return
     */
    public static String getbacktest1(){
        // First half of a sentence whose second half is getbacktest2(); the caller puts a button
        // name between them, and since "Hold the" ends without a space, the joining code has to
        // add spacing in English.
        return LanguageUtils.isZh()?"长按":"Hold the";
    }

    /**
     * 键退出测试
     * @return
     */
    public static String getbacktest2(){
        // Second half of the getbacktest1() sentence; "button to exit" starts without a space,
        // while the Chinese halves need none.
        return LanguageUtils.isZh()?"键退出测试":"button to exit";
    }

    /**
     * 版本
     * @return
     */
    public static String getversion(){
        return LanguageUtils.isZh()?"版本":"Version";
    }


    /**
     * 创建新配置
     * @return
     */
    public static String getcreateprofile(){
        return LanguageUtils.isZh()?"创建新配置":"Create new profile";
    }

    /**
     * 启用
     * @return
     */
    public static String getenable(){
        return LanguageUtils.isZh()?"启用":"Enable";
    }
    /**
     * 移除
     * @return
     */
    public static String getremove(){
        return LanguageUtils.isZh()?"移除":"Remove";
    }
    /**
     * 重命名
     * @return
     */
    public static String getrename(){
        return LanguageUtils.isZh()?"重命名":"Rename";
    }
    /**
     * 复制
     * @return
     */
    public static String getcopy(){
        return LanguageUtils.isZh()?"复制":"Copy";
    }
    /**
     * 删除
     * @return
     */
    public static String getdelete(){
        return LanguageUtils.isZh()?"删除":"Delete";
    }


    /**
     * 交换 L2（LT）/R2（RT）键
     * @return
     */
    public static String getswapl2r2(){
        // The Chinese variant uses full-width parentheses and the English one ASCII parentheses,
        // so the two literals differ in more than the words.
        return LanguageUtils.isZh()?"交换 L2（LT）/R2（RT）键":"Swap L2 (LT) and R2 (RT)";
    }


    /**
     * 左摇杆
     * @return
     */
    public static String getlstrick(){
        return LanguageUtils.isZh()?"左摇杆":"L Stick";
    }

    /**
     * 右摇杆
     * @return
     */
    public static String getrstrick(){
        return LanguageUtils.isZh()?"右摇杆":"R Stick";
    }

    /**
     * 左扳机
     * @return
     */
    public static String getltrigger(){
        return LanguageUtils.isZh()?"左扳机":"L Trigger";
    }

    /**
     * 右扳机
     * @return
     */
    public static String getrtrigger(){
        return LanguageUtils.isZh()?"右扳机":"R Trigger";
    }
    /**
     * 按键
     * @return
     */
    public static String getmapping(){
        return LanguageUtils.isZh()?"按键":"Mapping";
    }


    /**
     * 摇杆
     * @return
     */
    public static String getstick(){
        return LanguageUtils.isZh()?"摇杆":"Sticks";
    }

    /**
     * 扳机
     * @return
     */
    public static String gettrigger(){
        return LanguageUtils.isZh()?"扳机":"Trigger";
    }

    /**
     * 当前未连接设备
     * @return
     */
    public static String getnodevice(){
        return LanguageUtils.isZh()?"当前未连接设备":"No device currently connected";
    }
    /**
     * 取消
     * @return
     */
    public static String getcancel(){
        return LanguageUtils.isZh()?"取消":"Cancel";
    }

    /**
     * 退出
     * @return
     */
    public static String getexit(){
        return LanguageUtils.isZh()?"退出":"Exit";
    }


    /**
     * 手柄测试
     * @return
     */
    public static String getcontrollertest(){
        // English result "Test" is identical to gettest(), while the two Chinese texts differ.
        return LanguageUtils.isZh()?"手柄测试":"Test";
    }
    /**
     * downloading...
     * @return
     */
    public static String getDownloading(){
        // Both variants end with three dots inside the literal, so callers need not append an
        // ellipsis.
        return LanguageUtils.isZh()?"正在下载...":"downloading...";
    }

    /**
     * 应用更新
     * @return
     */
    public static String getupdate_title(){
        return LanguageUtils.isZh()?"应用更新":"App Update";
    }
    /**
     * 最新版本：%1$s
     * @return
     */
    public static String getupdate_version(){
        // Returns a format pattern, not finished text: pass it to String.format with the version
        // text as the single argument. The English variant keeps the full-width colon used by the
        // Chinese one.
        return LanguageUtils.isZh()?"最新版本：%1$s":"Version：%1$s";
    }

    /**
     * 新版本大小：%1$s
     * @return
     */
    public static String getupdate_size(){
        // Format pattern as well: String.format(getupdate_size(), "12 MB") gives "Size：12 MB" in
        // English.
        return LanguageUtils.isZh()?"新版本大小：%1$s":"Size：%1$s";
    }

    /**
     * 更新内容
     * @return
     */
    public static String getupdate_content_lb(){
        return LanguageUtils.isZh()?"更新内容":"Update Content";
    }

    /**
     * 浏览器下载
     * @return
     */
    public static String getdown_browser(){
        return LanguageUtils.isZh()?"浏览器下载":"Browser download";
    }

    /**
     * 取消更新
     * @return
     */
    public static String getdown_cancel(){
        // In English this is "CANCEL", the same as getupdate_later(), uppercase like
        // getupdate_text() and getupdate_retry().
        return LanguageUtils.isZh()?"取消更新":"CANCEL";
    }

    /**
     * 取 消
     * @return
     */
    public static String getupdate_exit(){
        // The Chinese variant puts a space between the two characters and differs from
        // getcancel(); the English "Exit" equals getexit().
        return LanguageUtils.isZh()?"取 消":"Exit";
    }

    /**
     * 请授权访问存储空间权限
     * @return
     */
    public static String getupdate_permission(){
        return LanguageUtils.isZh()?"请授权访问存储空间权限":"Please authorize access to storage";
    }

    /**
     * 立即更新
     * @return
     */
    public static String getupdate_text(){
        return LanguageUtils.isZh()?"立即更新":"UPDATE";
    }
    /**
     * 稍后更新
     * @return
     */
    public static String getupdate_later(){
        return LanguageUtils.isZh()?"稍后更新":"CANCEL";
    }

    /**
     * Returns the app title for the current language, like the other getters.
     */
    public static String getapp_name(){
        return LanguageUtils.isZh()?"精英软件 V2":"Ultimate Software V2";
    }
    /**
     * 加载中...
     * @return
     */
    public static String getLoading(){
        return LanguageUtils.isZh()?"加载中...":"Loading...";
    }

    /**
     * 1.用户体验优化
     * 2.部分问题修复
     *
     */
    public static String getupdate_content(){
        // Same language choice written as if/else instead of the ternary; the items are joined
        // with \n so a text view shows them as a two-line list.
        String content;
        if(LanguageUtils.isZh()){
            content="1.用户体验优化\n2.部分问题修复";
        }else{
            content="1.User experience improvements\n2.Some bug fixes";
        }
        return content;
    }


    /**
     * 你需要更新应用才能继续使用
     *
     */
    public static String getupdate_force_tip(){
        // The text alone; this method does not decide whether an update is forced.
        String tip;
        if(LanguageUtils.isZh()){
            tip="你需要更新应用才能继续使用";
        }else{
            tip="You need to update the app to keep using it";
        }
        return tip;
    }

    public static String getupdate_retry(){
        String retry;
        if(LanguageUtils.isZh()){
            // The Chinese variant spaces its two characters apart, like getupdate_exit().
            retry="重 试";
        }else{
            retry="RETRY";
        }
        return retry;
    }



    /**
     * 1.用户体验优化
     * 2.性能优化
     * 3.bug修复
     */

    public static String getdefault_update_content(){
        // Three-line list with its numbering inside the literals, distinct from the two-line
        // getupdate_content().
        String content;
        if(LanguageUtils.isZh()){
            content="1.用户体验优化\n2.性能优化\n3.bug修复";
        }else{
            content="1.User experience improvements\n2.Performance improvements\n3.Bug fixes";
        }
        return content;
    }

    public static String getdefaultsystem(){
        // Wording differs from getfollow() ("Follow System") in both languages.
        return LanguageUtils.isZh()?"系统默认":"System Default";
    }

    /**
     * 配置名不能为空
     * @return
     */
    public static String getnamenotbe(){
        // Message text only; this class performs no emptiness check itself.
        return LanguageUtils.isZh()?"配置名不能为空":"Profile name cannot be empty";
    }


}
