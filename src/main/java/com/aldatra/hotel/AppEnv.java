package com.aldatra.hotel;

/**
 * 服务器环境。The base URL is a setting: the system property "hotel.base_url" (it ends in "/",
 * since the request paths have no leading slash), so a run points the app at its own server.
 */
public enum AppEnv {
	RELEASE("0", "正式环境"), DEV("1", "测试环境");

	public final String CODE;
	public final String DESCRIPTION;
	public final String BASE_URL;

	AppEnv(String code, String description) {
		this.CODE = code;
		this.DESCRIPTION = description;
		this.BASE_URL = System.getProperty("hotel.base_url", "http://127.0.0.1:8080/");
	}

	/**
	 * The environment with this code or name, or null.
	 */
	public static AppEnv of(String codeOrName) {
		for (AppEnv env : values()) {
			if (env.CODE.equals(codeOrName) || env.name().equals(codeOrName)) {
				return env;
			}
		}
		return null;
	}

	public static String getEnvDescription(String code) {
		AppEnv env = of(code);
		return env == null ? "" : env.DESCRIPTION;
	}
}
