/*
 * Saves an uploaded file under a random name in a type subdirectory of upload.dir, and returns the
 * relative path.
 */
package com.pririno.util;

import java.io.File;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/** 图片上传：保存到系统属性upload.dir（默认upload）下按类型分的子目录
 */
public class UploadImage {

    /** 保存上传的文件，返回保存路径（类型/文件名） */
    public static String uploadPic(MultipartFile file, int type) throws Exception {
        String name = file.getOriginalFilename();
        // The suffix starts at the last dot, so "a.b.jpg" keeps ".jpg"; no dot or no name gives
        // "".
        String suffix = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        // With dashes removed, the UUID leaves 32 hex characters, such as 3/ followed by that name
        // and the suffix.
        String path = type + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        File target = new File(System.getProperty("upload.dir", "upload"), path).getAbsoluteFile();
        target.getParentFile().mkdirs();
        file.transferTo(target);
        return path;
    }
}
