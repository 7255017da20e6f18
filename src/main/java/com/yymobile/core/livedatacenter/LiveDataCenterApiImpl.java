/*
 * Implements ILiveDataCenterApi, from this same package, with an empty body.
 */
package com.yymobile.core.livedatacenter;

public class LiveDataCenterApiImpl implements ILiveDataCenterApi {
}
