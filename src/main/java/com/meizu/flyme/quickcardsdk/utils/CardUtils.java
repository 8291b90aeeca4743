/*
 * Static helpers for the card SDK. parseBaseData unescapes a response and parses it into BaseData,
 * falling back to just code, message and redirect when the typed value does not parse.
 * getParamSign joins sorted, non-null parameters and signs them with HMAC-SHA256 as hex.
 * setDescriptions and setTextWithColor split marked-up text into parts, and applyColorSegment with
 * getColorByName turns a color prefix into a TextView color.
 */
package com.meizu.flyme.quickcardsdk.utils;

import app.common.util.log.LogHelper;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.BaseData;
import com.meizu.minigame.sdk.ColorResIds;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 工具类
 */
public class CardUtils {

    /**
     * A typed parse that returns null without throwing is passed back as null. A null jsonStr
     * throws NullPointerException, and the plain Exception comes only when the untyped parse fails
     * too.
     */
    public static <T> BaseData<T> parseBaseData(String jsonStr, TypeReference<BaseData<T>> tTypeReference) throws Exception {

        // Turns an array sent as a quoted, escaped string into a real array, e.g.
        // {"value":"[{\"a\":1}]"} becomes {"value":[{"a":1}]}.
        String parseJson = jsonStr.replace("\\\"", "\"").replace("\"[", "[").replace("]\"", "]");

        LogUtility.d("parseJson", parseJson);

        BaseData<T> baseData = null;
        try {
            baseData = JSON.parseObject(parseJson, tTypeReference);
        } catch (JSONException e) {
            LogUtility.e("jsonStr", e.toString());

            // Reached only on JSONException; parsing again with value as a plain Object recovers
            // the envelope fields.
            BaseDataTypeReference typeRef = new BaseDataTypeReference();
            BaseData<Object> objectData = null;
            try{
                objectData = JSON.parseObject(parseJson, typeRef);
            }catch (Exception e2) {
                objectData = null;
            }
            if (objectData == null) {
                throw new Exception("json parse error");
            }
            // value stays null because it could not be read as T; the status fields still reach
            // the caller.
            BaseData<T> baseData1 = new BaseData<>();
            baseData1.setCode(objectData.getCode());
            baseData1.setMessage(objectData.getMessage());
            baseData1.setRedirect(objectData.getRedirect());
            baseData1.setValue(null);
            return baseData1;
        }

        return baseData;
    }

    /**
     * Returns the HMAC-SHA256 of value under key, both UTF-8 encoded, as 64 lowercase hex
     * characters, or null if one of the three caught exceptions occurs.
     */
    private static String hmacSha256(String value, String key) {
        byte[] bytes = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            mac.init(secret_key);
            bytes = mac.doFinal(value.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0, length = bytes.length; i < length; i++) {
            int bt = bytes[i];
            // Bytes are signed, so one addition of 256 maps -128..-1 to 128..255, e.g. -1 becomes
            // 255 and prints as ff.
            while (bt < 0) {
                bt += 256;
            }
            // Pads values below 16, e.g. 10 prints as 0a, so each byte takes exactly two
            // characters.
            if (bt < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(bt, 16));
        }
        return sb.toString();
    }

    /**
     * Keys are sorted so the signed text does not depend on map order, e.g. {b=2, a=1, c=null}
     * signs a=1&b=2. Returns null when signing fails.
     */
    public static String getParamSign(Map<String, String> params, String secret) {
        List<String> paramsKeys = new ArrayList<>(params.keySet());
        Collections.sort(paramsKeys);
        boolean isFirst = true;
        StringBuilder signString = new StringBuilder();

        for (String key : paramsKeys) {
            Object value = params.get(key);
            // isFirst turns false only at the first non-null value, so no & leads the string even
            // when the first sorted keys are null.
            if (isFirst && null != value) {
                isFirst = false;
            } else if (!isFirst && null != value) {
                signString.append("&");
            }
            if (null != value) {
                String valueStr = value.toString();
                signString.append(key);
                signString.append("=");
                signString.append(valueStr);
            }
        }
        String sign = null;
        // A null secret throws inside hmacSha256; it is logged here and null is returned.
        try {
            sign = CardUtils.hmacSha256(signString.toString(), secret);
        } catch (Exception e) {
            Log.e("ParamSignUtil", "ParamSignUtil getParamSign failed!", e);
        }
        return sign;
    }

    /**
     * Without the <\\> marker the text is split on newline characters; with it, into marker parts
     * that may carry a color prefix. A title shown without a description gets two lines.
     */
    public static void setDescriptions(TextView tvTitle, TextView tvDescriptions, String textStr) {
        // Resets both views so limits and visibility from an earlier call do not carry over.
        tvTitle.setMaxLines(1);
        tvDescriptions.setMaxLines(1);
        tvTitle.setVisibility(View.VISIBLE);
        tvDescriptions.setVisibility(View.VISIBLE);

        //取title，如果title为空时，隐藏
        if (DensityUtils.isEmpty(textStr)) {
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
            tvDescriptions.setVisibility(View.GONE);
            return;
        }
        //取分隔标志位
        String separator = "<\\\\>";
        if (!textStr.contains(separator)) {
            //取title，如果title为空时，隐藏
            if (DensityUtils.isEmpty(textStr)) {
                tvTitle.setText("");
                tvDescriptions.setVisibility(View.GONE);
            } else {
                String descriptionStr = textStr.replace("\\r", "");
                descriptionStr = descriptionStr.replace("\\\\n", "\\n");
                // As a regex, \n matches a real newline, e.g. "Title\nDetail" gives title Title
                // and description Detail; later lines are dropped.
                String[] descriptions = descriptionStr.split("\\n");
                LogUtility.d("descriptions.length...", descriptions.length + "");
                LogUtility.d("descriptions...", descriptions[0] + "");
                // One line or an empty second line puts the whole trimmed textStr in a two-line
                // title.
                if (descriptions.length == 1 || DensityUtils.isEmpty(descriptions[1])) {
                    tvTitle.setMaxLines(2);
                    tvTitle.setText(textStr.trim());
                    tvDescriptions.setVisibility(View.GONE);
                } else {
                    tvTitle.setMaxLines(1);
                    tvTitle.setText(descriptions[0].trim());

                    tvDescriptions.setVisibility(View.VISIBLE);
                    tvDescriptions.setMaxLines(1);
                    tvDescriptions.setText(descriptions[1].trim());
                }
            }
        } else {
            textStr = textStr.replace("\\\\n", "");
            textStr = textStr.replace("\\\\r", "");
            //取分隔标志位
            separator = "<\\\\\\\\>";
            final String colorSeparator = "\\\\\\\\>";
            String[] descriptions = textStr.split(separator);
            // Length 0 happens when the text is only markers, since split drops trailing empty
            // strings.
            if (descriptions.length == 0 || DensityUtils.isEmpty(descriptions[0].trim())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                applyColorSegment(tvTitle, descriptions[0].split(colorSeparator));

                if (descriptions.length == 1) {
                    tvTitle.setMaxLines(2);
                    tvDescriptions.setVisibility(View.GONE);
                } else {
                    if (DensityUtils.isEmpty(descriptions[1].trim())) {
                        tvTitle.setMaxLines(2);
                        tvDescriptions.setVisibility(View.GONE);
                    } else {
                        tvDescriptions.setVisibility(View.VISIBLE);
                        tvTitle.setMaxLines(1);
                        applyColorSegment(tvDescriptions, descriptions[1].split(colorSeparator));
                    }
                }
            }
        }
    }

    /**
     * Maps one of eight names to its color resource, resolved through LogHelper's Resources; any
     * other name uses the default text color.
     */
    private static int getColorByName(String textColor) {
        int colorResId;
        switch (textColor) {
            case "blue":
                colorResId = ColorResIds.blue;
                break;
            case "tomato":
                colorResId = ColorResIds.tomato;
                break;
            case "coral":
                colorResId = ColorResIds.coral;
                break;
            case "mintgreen":
                colorResId = ColorResIds.mintgreen;
                break;
            case "firebrick":
                colorResId = ColorResIds.firebrick;
                break;
            case "seagreen":
                colorResId = ColorResIds.seagreen;
                break;
            case "purple":
                colorResId = ColorResIds.purple;
                break;
            case "limegreen":
                colorResId = ColorResIds.limegreen;
                break;
            default:
                colorResId = ColorResIds.defaultText;
                break;
        }
        Resources resources = LogHelper.getResources();
        return resources.getColor(colorResId);
    }

    /**
     * Text without <\\> is set as-is with its color unchanged; with the marker only the first part
     * is shown, colored by applyColorSegment.
     */
    public static void setTextWithColor(TextView textView, String textWithColor) {
        if (DensityUtils.isEmpty(textWithColor)) {
            textView.setText("");
            return;
        }
        String separator = "<\\\\>";
        if (!textWithColor.contains(separator)) {
            textView.setText(textWithColor);
            return;
        } else {
            separator = "<\\\\\\\\>";
            final String colorSeparator = "\\\\\\\\>";
            String[] descriptions = textWithColor.split(separator);
            if (descriptions.length == 0 || DensityUtils.isEmpty(descriptions[0].trim())) {
                textView.setText("");
                return;
            } else {
                applyColorSegment(textView, descriptions[0].split(colorSeparator));
            }
        }

    }

    /**
     * One element means no color prefix. Otherwise element 0 holds the prefix and element 1 the
     * text, e.g. <\\color:blue\\>Sale shows Sale in blue; later elements are dropped.
     */
    private static void applyColorSegment(TextView textView, String[] colorSegment) {

        if (colorSegment.length == 1) {
            // 无颜色标记时使用默认文字颜色
            textView.setText(colorSegment[0]);
            textView.setTextColor(QuickCardManager.getInstance().getContext().getResources().getColor(ColorResIds.defaultText));
        } else {
            String textColor = colorSegment[0].replace("<\\\\color:", "");
            // Removing spaces lets a prefix like "color: blue" still match a name.
            textColor = textColor.replace(" ", "");
            LogUtility.d("textColor", textColor);
            textView.setText(colorSegment[1]);
            final int colorByName = getColorByName(textColor);
            textView.setTextColor(colorByName);
        }
    }
}
