/*
 * Serializable base whose toString prints every field by reflection.
 */
package com.telvira.base.support.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ModelSupport implements Serializable {
	
	private static final long serialVersionUID = -8951473830642931092L;

	@Override
    public String toString() {
		// Sets a process-wide default style, so each later reflectionToString prints
		// "ClassName[field=value,...]".
		ToStringBuilder.setDefaultStyle(ToStringStyle.SHORT_PREFIX_STYLE);
        return ToStringBuilder.reflectionToString ( this );
    }

}
