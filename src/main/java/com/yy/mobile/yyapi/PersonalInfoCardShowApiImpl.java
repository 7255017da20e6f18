package com.yy.mobile.yyapi;

import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;

public class PersonalInfoCardShowApiImpl implements PersonalInfoCardShowApi {
}
