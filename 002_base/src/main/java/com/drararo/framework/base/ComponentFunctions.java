package com.drararo.framework.base;

/**
 * Functions of the application's components, held by ScriptBase.componentFunctions.
 */
public class ComponentFunctions {
	
}
