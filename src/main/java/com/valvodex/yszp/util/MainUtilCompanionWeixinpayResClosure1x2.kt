/*
 * Gson TypeToken subclass that captures ZpResponse2 as the type to parse.
 */
package com.valvodex.yszp.util

import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.beans.ZpResponse2

class MainUtilCompanionWeixinpayResClosure1x2 internal constructor() : TypeToken<ZpResponse2>()
