/*
 * Checked IOException subtype that carries only a caller-supplied message.
 */
package com.telvira.base.utils.decoder;

import java.io.IOException;

public class CEFormatException extends IOException{

	private static final long serialVersionUID = 8775753351808084042L;
        
	public CEFormatException(String msg)
	{
		super(msg);
	}

}
