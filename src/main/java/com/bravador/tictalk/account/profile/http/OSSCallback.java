package com.bravador.tictalk.account.profile.http;

import org.simpleframework.xml.Root;

/**
 * XML body of the OSS upload callback, read through the SimpleXml converter. Nothing reads its
 * content, so it keeps none and accepts any element.
 */
@Root(strict = false)
public class OSSCallback {

}
