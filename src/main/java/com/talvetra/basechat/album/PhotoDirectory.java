/*
 * Adds no members to DirectoryInfo; it is the folder type passed between the album loader and the
 * grid adapter.
 */
package com.talvetra.basechat.album;

public class PhotoDirectory extends DirectoryInfo {
}
