/*
 * Runs a console dialogue that writes a line of text into a new file. main asks two warm-up
 * questions through askQuestion, asks for a file name, and creates an empty .java file under a
 * fixed relative source folder through creatJavaFile and creatTxtFile. It then asks for content
 * until the confirmation answer equals "是", and writeTxtFile appends that content by reading the
 * whole file, adding the new line and writing everything back. All input comes from System.in and
 * all feedback goes to System.out through printWord.
 */
package com.valvodex.yszp.adapters;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Scanner;

public class MyManTest {
	// 打印提示问句
	static String askQuestion(String question){
		// A new Scanner over System.in is built for every question, and the answer is echoed back
		// before it is returned.
		Scanner scanner = new Scanner(System.in);
		System.out.print(question + "\n");
		String s = scanner.nextLine();
		System.out.print("您输入的是：" + s + "\n");
		return s;
	}

	static void printWord(String word){
		System.out.print( word + "\n");
	}

	/**
	 * 创建Java文件
	 * @param fileName 文件名
	 * @return 文件路径
	 * @throws IOException e
	 */
	public static String creatJavaFile(String fileName) throws IOException {
		return creatTxtFile(fileName,"java");
	}

	/**
	 * 输入文件名和类型，系统创建指定名字的文件
	 * @param fileName 文件名字
	 * @param type 文件类型
	 * @return 文件路径
	 */
	public static String creatTxtFile(String fileName,String type) throws IOException {
		// The path is relative to the working directory, e.g. fileName "notes" with type "java"
		// gives "./app/src/main/java/com/valvodex/yszp/adapters/notes.java". An existing file is
		// left untouched, and the same path is returned in both cases.
		String filePath = "./app/src/main/java/com/valvodex/yszp/adapters/" + fileName + "." + type;

		File filename = new File(filePath);
		if (!filename.exists()) {
			filename.createNewFile();
			printWord("文件创建成功！");
		} else {
			printWord("该文件已经存在！");
		}
		return filePath;
	}

	/**
	 * 向txt文件中写入内容
	 * @param text 追加的内容
	 * @param filePath 文件路径
	 */
	public static boolean writeTxtFile(String text, String filePath)throws IOException {
		// The new text ends with "\r\n", while the lines read back are joined with the platform
		// line separator, so old lines and the new line can end differently.
		String content = text+"\r\n";
		PrintWriter output = null;
		FileInputStream input = null;
		InputStreamReader  inputStreamReader =null;
		BufferedReader br = null;
		FileOutputStream outputStream = null;
		try {
			File file1 = new File(filePath);
			// The file has to exist already, because opening it for reading throws
			// FileNotFoundException otherwise, and that exception reaches the caller.
			input = new FileInputStream(file1);
			inputStreamReader = new InputStreamReader(input);
			br = new BufferedReader(inputStreamReader);
			StringBuffer sb = new StringBuffer();
			String temp="";
			printWord("开始读入文件...");
			while ((temp=br.readLine()) != null) {
				//利用StringBuffer的append方法追加读到的内容
				sb.append(temp).append(System.getProperty ( "line.separator" ));
			}
			//在原有基础上添加新内容
			sb.append(content);
			//写入新内容
			outputStream = new FileOutputStream(file1);
			// Opening the FileOutputStream just above truncates the file, so the buffered old text
			// plus the new line are written back as its whole contents.
			output = new PrintWriter(outputStream);
			printWord("开始写入文件...");
			output.write(sb.toString().toCharArray());
			output.flush();
			printWord("新内容成功写入 over!");
			return true;
		} catch (IOException e) {
			throw e;
		} finally {
			// Writers are closed before readers, and each one is null-checked because construction
			// may have stopped part way.
			if (output != null) {
				output.close();
			}
			if(outputStream != null){
				outputStream.close();
			}
			if(br != null){
				br.close();
			}
			if(inputStreamReader != null){
				inputStreamReader.close();
			}
			if(input != null){
				input.close();
			}
		}
	}

	public static void main(String[] args) {
		printWord("欢迎进入自主学习世界。。。");
		printWord("==============================");

		//问答式聊天
		printWord("先进行简单的问题\n");
		askQuestion("第1个问题，请输入你的名字？");
		askQuestion("第2个问题，请输入你的性别？");
		printWord("很好，简单问题就到这里了，进入下一个环节");
		printWord("==============================");

		//指令式-写文件并打印出来
		String isokey = "";//通用文件变量
		String filePath = null;
		try {
			filePath = askQuestion("我将在当前目录创建一个文件，用于保存学习内容，请你先取个名字:");
			// creatJavaFile always returns a path string, so the null check below passes whenever
			// no exception was thrown.
			filePath = creatJavaFile(filePath);
			if(filePath != null){
				do{
					// Each round overwrites isokey, so only the answer given just before "是" is
					// written.
					isokey = askQuestion("请输入你要写入文件的内容？");
				}while(!askQuestion("确定吗?").equals("是"));
				writeTxtFile(isokey,filePath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
