/*
 * Adds nothing to HttpBean, so the reply is read through the base fields alone.
 */
package com.melnenia.postrading.Model.Http;

public class DepoistCardOldBean extends HttpBean {

}
