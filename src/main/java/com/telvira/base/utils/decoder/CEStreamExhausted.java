/*
 * Checked IOException subtype with no message; only its type carries meaning.
 */
package com.telvira.base.utils.decoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
	private static final long serialVersionUID = 5392848246364705665L;
	
}
