/*
 * Realm and Gson entity pairing a content value with a video value. getUrl turns content into a
 * full address: content that already starts with http is returned as is, and anything else is
 * appended to a fixed media base address. isPart applies the same http test, so it is true exactly
 * when getUrl leaves content unchanged.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.AppHelpers;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_ThumbCJRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ThumbCJ extends RealmObject implements air_com_musclemotion_entities_ThumbCJRealmProxyInterface
{
	@SerializedName("content")
	private String content;
	@SerializedName("video")
	private String video;

	public ThumbCJ()
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Sets the fields through the accessors after the proxy check, so a proxy built this way gets
	 * its context first.
	 */
	public ThumbCJ(String content, String video)
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$content(content);
		realmSet$video(video);
	}

	public String getContent()
	{
		return realmGet$content();
	}

	public String getUrl()
	{
		// Content must be non-null. For example, content clip.mp4 yields the base address followed
		// by clip.mp4, while content beginning with https passes through unchanged because it also
		// starts with http.
		return realmGet$content().startsWith("http") ? realmGet$content() : AppHelpers.newBuilderWith("http://media.example/videos/").append(realmGet$content()).toString();
	}

	public String getVideo()
	{
		return realmGet$video();
	}

	public boolean isPart()
	{
		// Checks the same http prefix that getUrl tests.
		return realmGet$content().startsWith("http");
	}

	public void setContent(String content)
	{
		realmSet$content(content);
	}

	public void setVideo(String video)
	{
		realmSet$video(video);
	}

	@Override
	public String realmGet$content()
	{
		return content;
	}

	@Override
	public String realmGet$video()
	{
		return video;
	}

	@Override
	public void realmSet$content(String content)
	{
		this.content = content;
	}

	@Override
	public void realmSet$video(String video)
	{
		this.video = video;
	}
}
