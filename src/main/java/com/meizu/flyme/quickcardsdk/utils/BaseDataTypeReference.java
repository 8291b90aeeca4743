/*
 * Captures the BaseData<Object> generic type so fastjson can parse a response whose value type is
 * unknown.
 */
package com.meizu.flyme.quickcardsdk.utils;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.quickcardsdk.models.BaseData;

class BaseDataTypeReference extends TypeReference<BaseData<Object>> {
}
