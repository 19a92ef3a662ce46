/*
 * Mutable, codec-facing bean describing a fetched URL: page fields, three media lists, an optional
 * recipe, a reference URL and flags for error and adult content. Every setter is annotated
 * Encodable. All scalar setters are nullable, while the three list setters carry no isNullable
 * flag. Fields are package-private, so code in the same package may read or write them without the
 * accessors.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Ce bean est classiquement utilisé pour obtenir des données provenant des annotations open graph. Mais il peut aussi contenir des données qui
 * ne proviennent pas de l'open graph
 *
 */
@EncodableClass
public class OpenGraphDataBean implements Serializable {

	String url;
	String siteName;
	String title;
	String type;
	String description;
	/**
	 * pollDate, isError and adultContent are boxed, so they stay null until set and can express
	 * "unknown" apart from false.
	 */
	Date pollDate;
	Boolean isError;
	/**
	 * The lists start empty, so the getters return an empty list rather than null until a setter
	 * replaces it. A setter stores the given list reference itself, and an explicit null passed to
	 * it would replace the empty list.
	 */
	List<OpenGraphMedia> images = new ArrayList<>();
	List<OpenGraphMedia> icons = new ArrayList<>();
	List<OpenGraphMedia> videos = new ArrayList<>();
	RecipeInputBean recipe;
	String refUrl;
	Boolean adultContent;

	public String getUrl() {
		return url;
	}

	@Encodable(isNullable = true)
	public void setUrl(String url) {
		this.url = url;
	}

	public String getSiteName() {
		return siteName;
	}

	@Encodable(isNullable = true)
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getTitle() {
		return title;
	}

	@Encodable(isNullable = true)
	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	@Encodable(isNullable = true)
	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	@Encodable(isNullable = true)
	public void setDescription(String description) {
		this.description = description;
	}

	public List<OpenGraphMedia> getImages() {
		return images;
	}

	/**
	 * Unlike the scalar setters, the three media-list setters are not marked nullable.
	 */
	@Encodable
	public void setImages(List<OpenGraphMedia> images) {
		this.images = images;
	}

	public List<OpenGraphMedia> getIcons() {
		return icons;
	}

	@Encodable
	public void setIcons(List<OpenGraphMedia> icons) {
		this.icons = icons;
	}

	public List<OpenGraphMedia> getVideos() {
		return videos;
	}

	@Encodable
	public void setVideos(List<OpenGraphMedia> videos) {
		this.videos = videos;
	}

	public Date getPollDate() {
		return pollDate;
	}

	@Encodable(isNullable = true)
	public void setPollDate(Date pollDate) {
		this.pollDate = pollDate;
	}

	public Boolean getIsError() {
		return isError;
	}

	@Encodable(isNullable = true)
	public void setIsError(Boolean isError) {
		this.isError = isError;
	}

	public RecipeInputBean getRecipe() {
		return recipe;
	}

	@Encodable(isNullable = true)
	public void setRecipe(RecipeInputBean recipe) {
		this.recipe = recipe;
	}

	public String getRefUrl() {
		return refUrl;
	}

	@Encodable(isNullable = true)
	public void setRefUrl(String refUrl) {
		this.refUrl = refUrl;
	}

	public Boolean getAdultContent() {
		return adultContent;
	}

	@Encodable(isNullable = true)
	public void setAdultContent(Boolean adultContent) {
		this.adultContent = adultContent;
	}

	/**
	 * recipe, refUrl and adultContent are left out of this text, so they never show in logs built
	 * from it.
	 */
	@Override
	public String toString() {
		return "OpenGraphDataBean [url=" + url + ", siteName=" + siteName + ", title=" + title + ", type=" + type
				+ ", description=" + description + ", pollDate=" + pollDate + ", isError=" + isError + ", images=" + images
				+ ", icons=" + icons + ", videos=" + videos + "]";
	}
}
