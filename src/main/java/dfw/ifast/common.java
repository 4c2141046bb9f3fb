/*
 * Static helpers for small byte and int arrays: conversion, linear search, membership, max or min
 * selection, sorting and zero removal, plus a rectangle hit test. The max/min and sort methods
 * pick their direction from GET_MAX or GET_MIN, and deleteArrayInArray relies on
 * deleteZeroInArray, so 0 acts as an empty-slot marker that never survives removal.
 */
package dfw.ifast;

public class common {
	public static final byte GET_MAX=1;
	public static final byte GET_MIN=2;
	
	/**
	 * The cast keeps the low 8 bits, so 200 becomes -56 and 256 becomes 0.
	 */
	public static byte[] convertIntAryToByteAry(int[] intAry){
		byte[] tmpByteAry=new byte[intAry.length];
		for(int i=0;i<intAry.length;i++){
			tmpByteAry[i]=(byte)intAry[i];
		}
		return tmpByteAry;
	}
	
	/**
	 * Bytes are sign-extended, so -56 comes back as -56, not 200.
	 */
	public static int[] convertByteAryToIntAry(byte[] byteAry){
		int[] tmpIntAry=new int[byteAry.length];
		for(int i=0;i<byteAry.length;i++){
			tmpIntAry[i]=byteAry[i];
		}
		return tmpIntAry;
	}
	
	public static int getNumIndexInIntAry(int[] intAry,int num){
		for(int i=0;i<intAry.length;i++){
			if(num==intAry[i]){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns 0 when num is absent, which reads the same as a match at index 0;
	 * getNumIndexInIntAry returns -1 instead.
	 */
	public static int getNumIndexInByteAry(byte[] byteAry,byte num){
		for(int i=0;i<byteAry.length;i++){
			if(num==byteAry[i]){
				return i;
			}
		}
		return 0;
	}
	public static boolean isNumInByteAry(byte[] byteAry,byte num){
		for(int i=0;i<byteAry.length;i++){
			if(num==byteAry[i]){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isNumInIntAry(int[] intAry,int num){
		for(int i=0;i<intAry.length;i++){
			if(num==intAry[i]){
				return true;
			}
		}
		return false;
	}
	
	public byte[] splitInt(int num){
		byte[] tmpByte=new byte[4];
		return tmpByte;
	}
	
	/**
	 * An empty array throws ArrayIndexOutOfBoundsException; a flag other than GET_MAX or GET_MIN
	 * returns 1.
	 */
	public static byte getMaxAndMinInArray(byte[] array,byte maxOrMinPar){
		byte tmpValue=1;
		if(maxOrMinPar==common.GET_MAX){
			tmpValue=array[0];	
			for(int i=1;i<array.length;i++){
				if(tmpValue<array[i]){
					tmpValue=array[i];
				}
			}			
			return tmpValue;
		}
		else if(maxOrMinPar==common.GET_MIN){
			tmpValue=array[0];	
			for(int i=1;i<array.length;i++){
				if(tmpValue>array[i]){
					tmpValue=array[i];
				}
			}			
		}

		return tmpValue;
	}
	
	public static int getMaxAndMinInArray(int[] array,byte maxOrMinPar,boolean isWithOutZero){
		int tmpValue=1;
		if(maxOrMinPar==common.GET_MAX){
			tmpValue=array[0];	
			for(int i=1;i<array.length;i++){
				if(tmpValue<array[i]){
					tmpValue=array[i];
				}
			}			
			return tmpValue;
		}
		else if(maxOrMinPar==common.GET_MIN){
			tmpValue=array[0];	
			// array[0] seeds the result even when it is 0, while later zeros are skipped, e.g.
			// {3,0,5} gives 3 and {0,4} gives 0.
			if(isWithOutZero){
				for(int i=1;i<array.length;i++){
					if(tmpValue>array[i]&&array[i]!=0){
						tmpValue=array[i];
					}
				}
			}
			else{
				for(int i=1;i<array.length;i++){
					if(tmpValue>array[i]){
						tmpValue=array[i];
					}
				}
			}
		}
		return tmpValue;
	}
	
	/**
	 * Exchange sort on a copy, leaving the input untouched: GET_MAX gives descending order, e.g.
	 * {2,5,1} to {5,2,1}, GET_MIN ascending, any other flag an unsorted copy.
	 */
	public static byte[] sortMaxAndMinInArray(byte[] array,byte maxOrMinPar){
		byte[] tmpArray=new byte[array.length];
		for(int i=0;i<tmpArray.length;i++){
			tmpArray[i]=array[i];
		}
		if(maxOrMinPar==common.GET_MAX){
			for(int i=0;i<array.length-1;i++){
				for(int j=i+1;j<array.length;j++){
					byte tmpValue=0;
					if(tmpArray[i]<tmpArray[j]){
						tmpValue=tmpArray[i];
						tmpArray[i]=tmpArray[j];
						tmpArray[j]=tmpValue;
					}
				}
			}
			return tmpArray;	
		}
		else if(maxOrMinPar==common.GET_MIN){
			for(int i=0;i<array.length-1;i++){
				for(int j=i+1;j<array.length;j++){
					byte tmpValue=0;
					if(tmpArray[i]>tmpArray[j]){
						tmpValue=tmpArray[i];
						tmpArray[i]=tmpArray[j];
						tmpArray[j]=tmpValue;
					}
				}			
			}
		}
		return tmpArray;
	}
	
	/**
	 * Counts non-zero bytes first to size the result, then copies them in order, e.g. {0,3,0,7} to
	 * {3,7}.
	 */
	public static byte[] deleteZeroInArray(byte[] array){
		int i=0;
		int k=0;
		for(i=0;i<array.length;i++){
			if(array[i]!=0){
				k++;
			}
		}
		byte[] tmpArray=new byte[k];
		k=0;
		for(i=0;i<array.length;i++){
			if(array[i]!=0){
				tmpArray[k]=array[i];
				k++;
			}
		}
		return tmpArray;
	}
	
	/**
	 * Zeroes each element of the bigAry copy found in smallAry, then drops all zeros, so zeros
	 * already in bigAry go too: big {1,2,0,3} with small {2} gives {1,3}.
	 */
	public static byte[] deleteArrayInArray(byte[] smallAry,byte[] bigAry){
		byte[] tmpSmallAry=new byte[smallAry.length];
		byte[] tmpBigAry=new byte[bigAry.length];
		System.arraycopy(smallAry, 0, tmpSmallAry, 0, smallAry.length);
		System.arraycopy(bigAry, 0, tmpBigAry, 0, bigAry.length);
		for(int i=0;i<tmpBigAry.length;i++){
			for(int j=0;j<tmpSmallAry.length;j++){
				if(tmpBigAry[i]==tmpSmallAry[j]){
					tmpBigAry[i]=0;
				}
			}
		}
		return common.deleteZeroInArray(tmpBigAry);
	}
	
	public static int getByteAryLengthWithoutZero(byte[] byteAry){
		int tmpLength=0;
		for(int i=0;i<byteAry.length;i++){
			if(byteAry[i]!=0){
				tmpLength++;
			}
		}
		return tmpLength;
	}
	
	public static boolean isStringInAry(String str,String[] strAry){
		for(int i=0;i<strAry.length;i++){
			if(str.equals(strAry[i])){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * All four bounds are inclusive, so a point with x equal to bottomX counts as inside.
	 */
	public static boolean isPointInRect(int x,int y,int topX,int topY,int bottomX,int bottomY){
		if (x >= topX && x <= bottomX && y >= topY && y <= bottomY) {
			return true;
		} else {
			return false;
		}
	}
	
}
