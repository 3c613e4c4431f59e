package com.dorsalin.passwordkeyboard;

/**   
 * @Description: 密码输入完成回调
 */
public interface OnPasswordInputFinish
{
	/**
	 * 获取输入的密码
	 * @param password 输入的密码
	 */
	public void inputFinish(String password);

}
