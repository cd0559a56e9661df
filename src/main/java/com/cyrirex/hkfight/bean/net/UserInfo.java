/*
 * Holds the user's profile and token, with helpers that turn integer codes into flags or labels.
 * savaData is the login hand-off. It copies the id, nickname and token into GlobalParam, marks the
 * user logged in and stores the whole object as JSON. Only after all of that does it post
 * LoginSuccess, then LoginFinishSuccess, on the default EventBus.
 */
package com.cyrirex.hkfight.bean.net;

import com.cyrirex.hkfight.bean.eventbus.LoginFinishSuccess;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.global.GlobalParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户基本信息
 */
public class UserInfo {
    public String logo;//头像
    public int user_id;//用户ID
    public String nickname;//昵称
    public String truename;//姓名、真实姓名
    public String createtime;//注册时间
    public int sex;//性别0未知1男2女
    public int share;
    public int level;//会员等级
    public String my_code;
    public int merchant_id;//商家编号
    public int parent_id;//父级用户编号
    public int tag;//用户标签
    public int status;//用户状态，1正常，2冻结
    public int sign_remind;//是否提醒签到 1提醒 2不提醒
    public double balance;//余额
    public double score;//积分
    public double growth_value;//成长值
    public String password;//密码
    public int approve;// 1已认证 2未认证
    public String card_num;//	用户身份证号
    public int member;//用户会员身份，1表示会员，2表示非会员
    public int member_num;//会员数量
    public int pick_num;//提货码数量
    public int new_user;//是否为新用户标记，1 是 2否
    public String token;//登陆凭证
    public String phone;//手机号

    public boolean isApprove() {
        return approve == 1;
    }

    /**
     * Prefixes the raw level with v, so level 3 gives "v3" and an unset level gives "v0".
     */
    public String getLevel() {
        return "v"+level;
    }

    public boolean isVip() {
        return member == 1;
    }

    /**
     * Codes 0, 1 and 2 map to fixed labels; any other value yields an empty string.
     */
    public String getSex() {
        switch (sex){
            case 0:
                return "\u672a\u77e5";
            case 1:
                return "\u7537";
            case 2:
                return "\u5973";
            default:
                return "";
        }
    }

    public void savaData() {
        // Concatenating with an empty string turns the int id into text, and a null nickname or
        // token into the literal text null.
        GlobalParam.setUserId(user_id+"");
        GlobalParam.setNickName(nickname+"");
        GlobalParam.setUserToken(token+"");
        GlobalParam.setUserLogin(true);
        GlobalParam.setUserBean(this);
        EventBus.getDefault().post(new LoginSuccess());
        EventBus.getDefault().post(new LoginFinishSuccess());
    }
}
