package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.QuestionEntity

@Dao
interface QuestionsDao : BaseDao<QuestionEntity> {

    @Query("select * from Questions where checkListId = :checkListId order by serialNumber, id")
    suspend fun getQuestionsOfCheckList(checkListId: Long): List<QuestionEntity>

    @Query("select * from Questions where checkListId = :checkListId order by serialNumber, id")
    fun getQuestionsOfCheckListLive(checkListId: Long): LiveData<List<QuestionEntity>>
}
