/*
 * Device model names as string constants, matching the literals that LimitDevice annotations on
 * the manager interfaces use to mark which models support a method.
 */
package com.dream.api.constant;

/**
 * Device Name for {@link com.dream.api.infc.LimitDevice} annotation
 */
public interface Device
{
    String PDC550 = "PDC550";
    String PNC360S = "PNC360S";
    String PNC380 = "PNC380";
    String PNC380L = "PNC380L";
    String PNC380S = "PNC380S";
    String MNC360 = "MNC360";
    String PNC370SE = "PNC370SE";
    String PDC760 = "PDC760";
    String PTC760 = "PTC760";
    String PDC680 = "PDC680";
    String PTC680 = "PTC680";
    String PDM680 = "PDM680";
    String PNC550= "PNC550";
    String PNC560 = "PNC560";
}
