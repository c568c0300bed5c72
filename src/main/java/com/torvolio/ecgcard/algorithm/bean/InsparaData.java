package com.torvolio.ecgcard.algorithm.bean;

/**
 * The heart-rate-variability figures of insparaHrvData; the app reads none of them.
 */
public class InsparaData {
}
